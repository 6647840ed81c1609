// Stand-in for org.bukkit.block.BlockState of the Bukkit 1.8 API.
package org.bukkit.block;

import org.bukkit.material.MaterialData;

public interface BlockState {

	MaterialData getData();

	void setData(MaterialData data);

	boolean update();
}
