/*
 * Each test starts a Server on a fresh temporary folder, which enables the plug-in and logs into
 * one buffer; run feeds console lines and returns only what they printed, compared with expected
 * text including colour codes.
 */
package me.Elviria.dragonrewards;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the plug-in in the stand-in server.
 */
public class DragonRewardsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;
	
	@Before
	public void start() throws Exception {
		server = new Server(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
	}
	
	String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			server.console(line);
		}
		return out.toString("UTF-8");
	}
	
	Path config() {
		return folder.getRoot().toPath().resolve("DragonRewards/config.yml");
	}
	
	@Test
	public void enableCopiesConfigOnceAndLogs() throws Exception {
		assertEquals("[DragonRewards] DragonRewards enabled", out.toString("UTF-8").lines().findFirst().get());
		assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes()), Files.readString(config()));
		Files.writeString(config(), "a: 1\n");
		// A second start over the same folder acts as a restart; the edited file must survive it.
		start();
		assertEquals("a: 1\n", Files.readString(config()));
	}
	
	@Test
	public void damageCountsPlayersHitsOnTheDragonOnly() throws Exception {
		// Player-on-player damage and the mob's 50 are ignored, so the total is 90: A's 60 is
		// 66.7%, shown as 66, and B's shot of 30 shows as 33.
		server.callEvent(new EntityDamageByEntityEvent(new Player("A"), new Player("B"), 500));
		assertEquals("§e1. A - 66%\ngive A diamond 5\n§e2. B - 33%\ngive B diamond 3\n",
				run("hit A 60", "shoot B 30", "mob 50", "kill").split(":\n")[1]);
	}
	
	@Test
	public void deathAnnouncesTopThree() throws Exception {
		// Of 1000 in all, A's 99.6% shows as 99, and B's 0.2% and C's 0.15% both show as 1; D,
		// fourth, gets nothing.
		assertEquals("§5§lThe Ender Dragon has been slain!\n§dTop damagers:\n"
				+ "§e1. A - 99%\ngive A diamond 5\n§e2. B - 1%\ngive B diamond 3\n§e3. C - 1%\ngive C diamond 1\n",
				run("hit D 0.5", "hit C 1.5", "hit A 996", "hit B 2", "kill"));
		// A kill replaces the dragon, so earlier damage is gone, and mob damage alone prints
		// nothing.
		assertEquals("", run("mob 5", "kill"));
	}
	
	@Test
	public void reloadAppliesEditedFormat() throws Exception {
		Files.writeString(config(), Files.readString(config()).replace("&e%place%.", "Place %place%:"));
		// The edit is only on disk, so the old format prints until reload.
		assertEquals("§e1. A - 100%", run("hit A 1", "kill").split("\n")[2]);
		assertEquals("DragonRewards config reloaded.\n/dragonrewards reload\n/dragonrewards reload\n",
				run("dragonrewards reload", "dragonrewards", "dragonrewards foo"));
		assertEquals("Place 1: A - 100%", run("hit A 1", "kill").split("\n")[2]);
	}
	
}
