// Stand-in for org.bukkit.block.Block of the Bukkit 1.8 API.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface Block {

	int getTypeId();

	byte getData();

	boolean setTypeIdAndData(int type, byte data, boolean applyPhysics);

	Material getType();

	void setType(Material type);

	BlockState getState();

	Location getLocation();
}
