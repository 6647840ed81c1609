/*
 * Tests the Blocks plug-in end to end by feeding text lines to a Console and checking what it
 * prints, the files written under plugins/Blocks and the server state reached through
 * Bukkit.getServer(). start wipes the plugins folder and builds a fresh Console on the captured
 * stream before each test, and stop sends "stop" after it. run clears the capture first, so each
 * result holds only the output of the lines just given. Player actions are lines that begin with
 * the player's name, and join lines list the player's permissions after the name.
 */
package de.pelvotra.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.pelvotra.blocks.api.GameProfileBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.UUID;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.Console;
import org.bukkit.craftbukkit.v1_8_R3.CraftOfflinePlayer;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.block.CraftBlock;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftMetaSkull;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.mojang.authlib.GameProfile;

class BlocksTest {

	/**
	 * Expected refusal text, compared exactly (with its § colour codes) once per command in the
	 * last test.
	 */
	private static final String NO_PERMISSION = "§8[§3ChatSystem§8] §cDazu hast du keine Rechte!";
	/**
	 * The leading space lets it be appended to "join Name"; blocks.builder alone gets a player
	 * past the whitelist, and lb.builder is also needed before any command is accepted.
	 */
	private static final String BUILDER = " blocks.builder lb.builder";

	/**
	 * Shared by the Console's PrintStream and run, which resets it; it is never recreated, only
	 * cleared.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Console console;

	@BeforeEach
	void start() throws Exception {
		// Removes what earlier runs left, so the plug-in writes config.yml and whitelist.yml fresh
		// for each test.
		Path plugins = Paths.get("plugins");
		if (Files.exists(plugins)) {
			try (Stream<Path> files = Files.walk(plugins)) {
				// Reverse order visits children before their parents, so each directory is empty
				// by the time File.delete reaches it; a non-empty directory would not be deleted.
				files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
		// Autoflush and UTF-8 make every line land in out at once and let the § signs decode
		// intact; whatever is printed while the Console is built stays in out, which the first
		// test reads.
		console = new Console(new PrintStream(out, true, "UTF-8"));
	}

	@AfterEach
	void stop() {
		console.run("stop");
	}

	/**
	 * Resetting before sending means a test sees only these lines' output, e.g. run("quit Lisa")
	 * can be compared with an empty string.
	 */
	private String run(String... lines) {
		out.reset();
		for (String line : lines)
			console.run(line);
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	private CraftServer server() {
		// The cast gives getPlayer returning CraftPlayer and getBlockAt returning CraftBlock, as
		// the tests use them.
		return (CraftServer) Bukkit.getServer();
	}

	private Inventory open(String name) {
		// The top inventory is the menu the player last opened; for a name that is not online
		// getPlayer gives null, so this throws.
		return server().getPlayer(name).getOpenInventory().getTopInventory();
	}

	private String file(String name) throws IOException {
		return new String(Files.readAllBytes(Paths.get("plugins/Blocks", name)), StandardCharsets.UTF_8);
	}

	private void setConfig(String from, String to) throws IOException {
		// Plain text replace on the whole file: if from is absent the file is rewritten unchanged,
		// and the plug-in only sees the change after a reload command.
		Files.write(Paths.get("plugins/Blocks/config.yml"), file("config.yml").replace(from, to).getBytes(StandardCharsets.UTF_8));
	}

	@Test
	void enableWritesConfigAndBannerAndDisableSaysSo() throws IOException {
		// Read straight from out, without run, because the enable banner was printed while start
		// built the Console.
		assertTrue(new String(out.toByteArray(), StandardCharsets.UTF_8).contains("§9Blocks §e1.0"));
		String config = file("config.yml");
		for (String line : new String[] { "Tablist: true", "Chat: true", "Whitelist: true", "Builder: blocks.builder",
				"Bewerber: blocks.bewerber", "Kick: '&cDieser Server ist nur für Builder!'", "Join: '&8» &e%player% &7ist beigetreten!'",
				"Quit: '&8━ &c%player% &7ist gegangen!'" })
			assertTrue(config.contains(line), line);
		String whitelist = file("whitelist.yml");
		for (String rank : new String[] { "Admin", "Developer", "Moderator", "Supporter", "Content", "Bewerber" })
			assertTrue(whitelist.contains(rank + ": false"), rank);
		assertTrue(run("stop").contains("§7[§9Blocks§7] §cDas Plugin wurde beendet."));
	}

	@Test
	void blocksOpensTheSecretBlocks() {
		run("join Anna" + BUILDER, "Anna /blocks");
		Inventory inventory = open("Anna");
		assertEquals("§1Secret Blocks", inventory.getTitle());
		// Since && binds tighter than ||, slots 0 to 16 and 18 to 21 must hold an item and all
		// others be empty; e.g. slot 17 expects null and slot 20 expects an item.
		for (int slot = 0; slot < inventory.getSize(); slot++)
			assertEquals(slot <= 16 || slot >= 18 && slot <= 21, inventory.getItem(slot) != null, "slot " + slot);
	}

	@Test
	void clickingASecretBlockGivesItAndKeepsIt() {
		// The clicked item must stay in the menu and a copy must reach slot 0, the first empty
		// slot of the player's inventory.
		run("join Ben" + BUILDER, "Ben /blocks", "Ben click 3");
		assertEquals("§3Mushroom Stem", open("Ben").getItem(3).getItemMeta().getDisplayName());
		assertEquals("§3Mushroom Stem", server().getPlayer("Ben").getInventory().getItem(0).getItemMeta().getDisplayName());
	}

	@Test
	void aSecretHeadBecomesItsBlockOneTickLater() {
		// The two block reports must be adjacent lines, so the first shows the head just placed
		// and the second, after one tick, the block it turned into, with tick itself printing
		// nothing.
		String shown = run("join Cara" + BUILDER, "Cara /blocks", "Cara click 8", "Cara place 0 64 0", "block 0 64 0", "tick",
				"block 0 64 0");
		assertTrue(shown.contains("block SKULL_ITEM 397:0\nblock DOUBLE_STONE_SLAB2 181:8"), shown);
		// The menu lore carries the same type and data, 181:8, as the block the head became.
		assertEquals("[§7§lID §7181:8]", open("Cara").getItem(8).getItemMeta().getLore().toString());
	}

	@Test
	void thePistonHeadFacesByYaw() {
		// Type id 34 with data 4 is what yaw 90 with level pitch must give.
		assertTrue(run("join Dirk" + BUILDER, "Dirk /blocks", "Dirk click 16", "Dirk look 90 0", "Dirk place 0 64 0",
				"block 0 64 0").contains("block PISTON_EXTENSION 34:4"));
	}

	@Test
	void thePistonHeadFacesDownOrUpByPitch() {
		run("join Dora" + BUILDER, "Dora /blocks", "Dora click 16");
		// A steep pitch decides over yaw: -70 gives data 0 and 70 gives 1, where yaw 90 alone gave
		// 4; the second head goes one block over so the first is not in the way.
		assertTrue(run("Dora look 90 -70", "Dora place 0 64 0", "block 0 64 0").contains("block PISTON_EXTENSION 34:0"));
		assertTrue(run("Dora look 90 70", "Dora place 1 64 0", "block 1 64 0").contains("block PISTON_EXTENSION 34:1"));
	}

	@Test
	void theActivatedLampStaysLitUntilBroken() {
		// Set without physics before anyone joins, so the test can see it replaced while the lamp
		// is placed and restored one tick later.
		server().getBlockAt(1, 65, 0).setTypeIdAndData(99, (byte) 15, false);
		String shown = run("join Emil" + BUILDER, "Emil /blocks", "Emil click 15", "Emil place 1 64 0", "block 1 65 0", "tick",
				"block 1 65 0", "block 1 64 0");
		// Before the tick the block above the new lamp is a redstone block, after it the mushroom
		// 99:15 is back and the lamp is still on.
		assertTrue(shown.contains("block REDSTONE_BLOCK 152:0\nblock HUGE_MUSHROOM_1 99:15\nblock REDSTONE_LAMP_ON 124:0"), shown);
		// After the placed lamp is broken, a new lamp on the same spot must follow redstone again:
		// on beside a redstone block, off once it is gone.
		run("Emil break 1 64 0");
		CraftBlock lamp = server().getBlockAt(1, 64, 0);
		lamp.setType(Material.REDSTONE_LAMP_OFF);
		server().getBlockAt(2, 64, 0).setType(Material.REDSTONE_BLOCK);
		assertEquals(Material.REDSTONE_LAMP_ON, lamp.getType());
		server().getBlockAt(2, 64, 0).setType(Material.AIR);
		assertEquals(Material.REDSTONE_LAMP_OFF, lamp.getType());
	}

	@Test
	void theSubIdToolRaisesTheData() {
		// Slot 0's block lands in hotbar slot 0 and the tool from slot 21 in slot 1; with the tool
		// held, two uses on the placed block leave it at data 2.
		assertTrue(run("join Finn" + BUILDER, "Finn /blocks", "Finn click 0", "Finn click 21", "Finn place 0 64 0",
				"Finn hold 1", "Finn use 0 64 0", "Finn use 0 64 0", "block 0 64 0").contains("block HUGE_MUSHROOM_1 99:2"));
	}

	@Test
	void allowTogglesARankAndRedrawsItForEveryone() throws IOException {
		// Both players have the menu open, and one click must write the file and redraw slot 16 in
		// both menus.
		run("join Gina" + BUILDER, "join Gero" + BUILDER, "Gero /allow", "Gina /allow", "Gina click 16");
		assertTrue(file("whitelist.yml").contains("Admin: true"));
		assertEquals("§7Erlauben§8: §aAktiviert", open("Gina").getItem(16).getItemMeta().getLore().get(1));
		assertEquals("§7Erlauben§8: §aAktiviert", open("Gero").getItem(16).getItemMeta().getLore().get(1));
		// A second click on the same slot switches the rank back off.
		run("Gina click 16");
		assertTrue(file("whitelist.yml").contains("Admin: false"));
		assertEquals("§7Erlauben§8: §cDeaktiviert", open("Gina").getItem(16).getItemMeta().getLore().get(1));
	}

	@Test
	void alleSpielerTurnsEveryRankOnThenOff() throws IOException {
		// Slot 13 with every rank off switches all of them on, so no "false" remains in the file.
		run("join Hans" + BUILDER, "Hans /allow", "Hans click 13");
		assertFalse(file("whitelist.yml").contains("false"));
		assertEquals("§7Erlauben§8: §aAktiviert", open("Hans").getItem(10).getItemMeta().getLore().get(1));
		run("Hans click 13");
		assertFalse(file("whitelist.yml").contains("true"));
		// With one rank on (via slot 15), slot 13 switches every rank off rather than on.
		run("Hans click 15", "Hans click 13");
		assertFalse(file("whitelist.yml").contains("true"));
	}

	@Test
	void aPlayerWithoutTheBuilderPermissionIsKicked() {
		String shown = run("join Ida lb.builder");
		// The kick text is the only output: no join message is printed and the player is gone
		// afterwards.
		assertEquals("Ida was kicked: §cDieser Server ist nur für Builder!\n", shown);
		assertNull(server().getPlayer("Ida"));
	}

	@Test
	void theWhitelistLetsInBuildersAndRanksThatAreOn() {
		assertTrue(run("join Jan blocks.builder").contains("§8» §eJan §7ist beigetreten!"));
		// blocks.admin alone is refused while the Admin rank is off; after slot 16 is switched on
		// the same player joins, while a moderator is still refused.
		assertTrue(run("join Jule blocks.admin").contains("Jule was kicked"));
		run("join Jonas" + BUILDER, "Jonas /allow", "Jonas click 16");
		assertTrue(run("join Jule blocks.admin").contains("§8» §eJule §7ist beigetreten!"));
		assertTrue(run("join Jost blocks.moderator").contains("Jost was kicked"));
	}

	@Test
	void joinAndQuitMessagesComeFromTheConfig() {
		// The config's &8» &e%player% &7ist beigetreten! becomes §8» §eKai §7ist beigetreten!: &
		// turns into § and %player% into the name.
		assertEquals("§8» §eKai §7ist beigetreten!\n", run("join Kai" + BUILDER));
		assertEquals("§8━ §cKai §7ist gegangen!\n", run("quit Kai"));
	}

	@Test
	void joinAndQuitMessageBranches() throws IOException {
		run("join Lea blocks.builder", "join Lars" + BUILDER, "Lars /allow", "Lars click 16", "join Lisa blocks.admin");
		assertEquals("§8━ §cLea §7ist gegangen!\n", run("quit Lea"));
		// A player admitted only through an enabled rank leaves without any quit message, unlike a
		// builder.
		assertEquals("", run("quit Lisa"));
		setConfig("Join: '&8» &e%player% &7ist beigetreten!'", "Join: '&aHallo'");
		run("Lars /blocks rl");
		// After the reload the new join text applies; it has no %player%, so no name appears.
		assertEquals("§aHallo\n", run("join Lena blocks.builder"));
	}

	@Test
	void dropTogglesWhetherDropsAreRemoved() {
		// Two clicks give two barriers in slots 0 and 1; the first /drop makes drops get removed,
		// the second makes them stay, and hold 1 selects the barrier still held.
		String shown = run("join Mia" + BUILDER, "Mia /blocks", "Mia click 20", "Mia click 20", "Mia /drop", "Mia drop",
				"Mia hold 1", "Mia /drop", "Mia drop");
		assertTrue(shown.contains("Mia dropped BARRIER: removed"), shown);
		assertTrue(shown.contains("Mia dropped BARRIER: lies on the ground"), shown);
	}

	@Test
	void nightTogglesNightVision() {
		run("join Nils" + BUILDER, "Nils /night");
		assertTrue(run("Nils show").contains("effects: [NIGHT_VISION"));
		// /n is checked as well, and the second toggle clears the effect again.
		run("Nils /n");
		assertTrue(run("Nils show").contains("effects: []"));
	}

	@Test
	void wetterTogglesWhetherTheWeatherChanges() {
		run("join Olga" + BUILDER);
		// Before /wetter the weather stays clear; afterwards it reads rain, and toggling again
		// with /w keeps the rain rather than reverting it.
		assertEquals("weather: clear\n", run("weather"));
		run("Olga /wetter");
		assertEquals("weather: rain\n", run("weather"));
		run("Olga /w");
		assertEquals("weather: rain\n", run("weather"));
	}

	@Test
	void chatIsFormattedByRank() {
		// The leading space is matched because something precedes the name; a builder's name is
		// coloured §e.
		assertTrue(run("join Paul" + BUILDER, "Paul chat Hallo").contains(" §ePaul §8» §fHallo\n"));
	}

	@Test
	void chatTakesTheFirstRankAndPremiumColours() {
		run("join Pia blocks.builder lb.owner lb.builder", "join Pit blocks.builder lb.premium", "join Pam blocks.builder");
		// The first rank found decides the colour (§4 for lb.owner here); "100%" must survive the
		// format, and &a stays raw for a player without premium.
		assertTrue(run("Pia chat 100% &a").contains(" §4Pia §8» §f100% &a\n"));
		// Only a premium player's & codes are turned into colours: &agrün becomes §agrün.
		assertTrue(run("Pit chat 50% &agrün").contains(" §6Pit §8» §f50% §agrün\n"));
		// Without any lb rank the name gets §7.
		assertTrue(run("Pam chat hi").contains(" §7Pam §8» §fhi\n"));
	}

	@Test
	void theTabListShowsEveryPlayerInTheirRankTeam() {
		run("join Rita blocks.builder lb.admin", "join Rolf" + BUILDER);
		// Right after joining only Rita's entry carries a rank prefix; Rolf gets his only once
		// twenty ticks have passed.
		assertTrue(run("Rita show").contains("tablist: [§4Admin §8┃ §4Rita, Rolf]"));
		run("tick 20");
		assertTrue(run("Rita show").contains("tablist: [§4Admin §8┃ §4Rita, §eBuilder §8┃ §eRolf]"));
	}

	@Test
	void blocksReloadAppliesTheNewConfig() throws IOException {
		setConfig("Chat: true", "Chat: false");
		assertTrue(run("join Sara" + BUILDER, "Sara /blocks reload")
				.contains("[Sara] §8[§3ChatSystem§8] §7§7Das Plugin wurde §aerfolgreich §7neu geladen."));
		// With Chat: false after the reload, the plug-in leaves the event's default "<name>
		// message" format.
		assertTrue(run("Sara chat Hallo").contains("<Sara> Hallo"));
	}

	@Test
	void reloadWithoutWhitelistLetsEveryoneIn() throws IOException {
		run("join Tom" + BUILDER, "Tom /allow", "Tom click 16");
		setConfig("Whitelist: true", "Whitelist: false");
		run("Tom /blocks rl");
		// With the whitelist off, a player with no permissions joins and the join and quit
		// messages still appear.
		assertEquals("§8» §eTim §7ist beigetreten!\n", run("join Tim"));
		assertEquals("§8━ §cTim §7ist gegangen!\n", run("quit Tim"));
		// Switching a rank in the menu after the reload does not bring the whitelist back.
		run("Tom close", "Tom /allow", "Tom click 16");
		assertEquals("§8» §eTina §7ist beigetreten!\n", run("join Tina"));
		assertEquals("§8━ §cTina §7ist gegangen!\n", run("quit Tina"));
	}

	@Test
	void headsCarryAPlayersProfileOrATexture() {
		run("join Uwe" + BUILDER);
		CraftPlayer online = server().getPlayer("Uwe");
		// This GameProfile has no equals, so these checks pass only if the head holds the very
		// same profile object, for an online and an offline player alike.
		assertEquals(online.getProfile(), profile(GameProfileBuilder.getSkull(online)));
		CraftOfflinePlayer offline = new CraftOfflinePlayer(new GameProfile(UUID.randomUUID(), "Ute"));
		assertEquals(offline.getProfile(), profile(GameProfileBuilder.getSkull(offline)));
		String shown = run("Uwe /blocks", "Uwe show");
		// One of the heads shown by /blocks carries this texture URL in its SKIN property.
		assertTrue(shown.contains("{textures:{SKIN:{url:\"http://textures.minecraft.net/texture/3fa39ccf4788d9179a8795e6b72382d49297b39217146eda68ae78384355b13\"}}}"));
	}

	private GameProfile profile(ItemStack head) {
		return ((CraftMetaSkull) head.getItemMeta()).getProfile();
	}

	@Test
	void theConsoleIsNoPlayer() {
		// The console is refused these three commands with the player-only message.
		for (String command : new String[] { "/drop", "/night", "/wetter" })
			assertEquals("§cDu musst ein Spieler sein!\n", run(command), command);
	}

	@Test
	void withoutLbBuilderEveryCommandIsRefused() {
		run("join Vera blocks.builder");
		// blocks.builder lets Vera join, but without lb.builder every command gets the refusal
		// message sent to her.
		for (String command : new String[] { "/blocks", "/allow", "/drop", "/night", "/wetter" })
			assertEquals("[Vera] " + NO_PERMISSION + "\n", run("Vera " + command), command);
	}
}
