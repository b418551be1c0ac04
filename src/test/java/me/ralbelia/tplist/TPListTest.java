/*
 * Drives the plug-in end to end through org.bukkit.Server. run builds one server per test in a
 * temporary folder, loads plugin.yml's main class, feeds it console lines (join with permissions,
 * quit, or a player's slash command) and returns what they printed. Assertions compare that text
 * exactly, so colour codes and line order matter: §a means added, §c removed or refused, and §e an
 * empty list. Because the server lives on across run calls in a test, later calls see the list
 * that earlier calls built.
 */
package me.ralbelia.tplist;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test starts the stand-in server on the plug-in, as a real server would, and acts as players. */
class TPListTest {

    /**
     * JUnit gives each test its own empty folder, and the plug-in's config.yml is written under
     * plugins/TPList/ inside it.
     */
    @TempDir
    File folder;

    /**
     * The server and every Player print to this one stream, so messages and teleports appear
     * interleaved in call order.
     */
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server;

    /** Starts the server, once, then gives it these console lines; returns what they printed. */
    String run(String... lines) throws Exception {
        // Null on a test's first call, or after a test clears it to restart the plug-in.
        if (server == null) {
            server = new Server(folder, new PrintStream(out, true, StandardCharsets.UTF_8));
            server.load();
        }
        // Dropping earlier output makes each return hold only this call's lines.
        out.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    @Test
    void startRegistersCommandsAndWritesConfig() throws Exception {
        // With every permission and a fresh list, both /list and /teleportlist report the list as
        // empty until /addlist runs.
        assertEquals("[Op] \u00a7eThe teleport list is empty.\n[Op] \u00a7eThe teleport list is empty.\n"
                + "[Op] \u00a7aYou were added to the teleport list.\n",
                run("join Op world 0 64 0 0 0 tplist.addlist tplist.list tplist.teleportlist",
                        "Op /list", "Op /teleportlist", "Op /addlist"));
        // The written file must equal the class path's config.yml as text.
        Path config = folder.toPath().resolve("plugins/TPList/config.yml");
        assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes(), StandardCharsets.UTF_8),
                Files.readString(config));
    }

    @Test
    void addListTogglesTheSender() throws Exception {
        // Bo lacks tplist.addlist, so the third command is refused rather than toggling Bo.
        assertEquals("[Al] \u00a7aYou were added to the teleport list.\n"
                + "[Al] \u00a7cYou were removed from the teleport list.\n"
                + "[Bo] \u00a7cYou do not have permission to do that.\n",
                run("join Al world 0 64 0 0 0 tplist.addlist", "join Bo world 0 64 0 0 0",
                        "Al /addlist", "Al /addlist", "Bo /addlist"));
    }

    @Test
    void addListTogglesAnotherPlayer() throws Exception {
        // Naming another player needs tplist.addlist.others; Cy never joined, and Bo holds only
        // tplist.addlist, so the last two commands fail.
        assertEquals("[Bo] \u00a7aYou were added to the teleport list.\n"
                + "[Al] \u00a7aAdded Bo to the teleport list.\n"
                + "[Bo] \u00a7cYou were removed from the teleport list.\n"
                + "[Al] \u00a7cRemoved Bo from the teleport list.\n"
                + "[Al] \u00a7cNo online player has that name.\n"
                + "[Bo] \u00a7cYou do not have permission to do that.\n",
                run("join Al world 0 64 0 0 0 tplist.addlist.others", "join Bo world 0 64 0 0 0 tplist.addlist",
                        "Al /addlist Bo", "Al /addlist Bo", "Al /addlist Cy", "Bo /addlist Al"));
    }

    @Test
    void listShowsMembersInOrder() throws Exception {
        // Bo's /list prints nothing, so only Al's line is expected.
        assertEquals("[Al] \u00a7eThe teleport list is empty.\n", run("join Al world 0 64 0 0 0 tplist.addlist tplist.list",
                "join Bo world 0 64 0 0 0 tplist.addlist", "Al /list", "Bo /list"));
        // The regex drops the green toggle confirmations, which leaves the members in the order
        // they were added: Bo, then Al.
        assertEquals("[Al] \u00a77- \u00a7fBo\n[Al] \u00a77- \u00a7fAl\n", run("Bo /addlist", "Al /addlist", "Bo /list", "Al /list")
                .replaceAll("\\[\\w+] \u00a7a.*\n", ""));
    }

    @Test
    void teleportListSendsEveryoneToTheSender() throws Exception {
        // Al stands in the nether at 5 70 -3, with yaw 90 and pitch 45, and Bo is added first.
        run("join Al nether 5 70 -3 90 45 tplist.addlist tplist.teleportlist",
                "join Bo world 0 64 0 0 0 tplist.addlist", "Bo /addlist", "Al /addlist");
        // Each member, the sender too, lands on the sender's exact location and facing, in list
        // order, and a repeat call finds the list empty.
        assertEquals("[Bo] \u00a7cYou do not have permission to do that.\n"
                + "[Al] \u00a7aTeleporting the list...\n"
                + "Bo -> nether 5.0 70.0 -3.0 90.0 45.0\nAl -> nether 5.0 70.0 -3.0 90.0 45.0\n"
                + "[Al] \u00a7eThe teleport list is empty.\n",
                run("Bo /teleportlist", "Al /teleportlist", "Al /teleportlist"));
    }

    @Test
    void teleportListSendsEveryoneToCoordinates() throws Exception {
        run("join Al nether 5 70 -3 90 45 tplist.addlist tplist.teleportlist", "Al /addlist");
        // The first three are refused: a word, too few numbers, and a number too large. Valid
        // coordinates keep the sender's world but reset yaw and pitch to 0.
        assertEquals("[Al] \u00a7cUsage: /teleportlist [x y z] with whole numbers.\n".repeat(3)
                + "[Al] \u00a7aTeleporting the list...\nAl -> nether 10.0 64.0 -20.0 0.0 0.0\n"
                + "[Al] \u00a7eThe teleport list is empty.\n",
                run("Al /teleportlist 10 64 north", "Al /teleportlist 1 2", "Al /teleportlist 1 2 99999999999",
                        "Al /teleportlist 10 64 -20",
                        "Al /teleportlist 1 2 3"));
    }

    @Test
    void quittingLeavesTheList() throws Exception {
        // The quit listener removes Bo, so Al sees an empty list; the regex drops Bo's own
        // confirmation.
        assertEquals("[Al] \u00a7eThe teleport list is empty.\n", run("join Al world 0 64 0 0 0 tplist.list",
                "join Bo world 0 64 0 0 0 tplist.addlist", "Bo /addlist", "quit Bo", "Al /list")
                .replaceAll("\\[Bo].*\n", ""));
    }

    @Test
    void editedConfigChangesMessagesAtNextStart() throws Exception {
        // Starting once writes the default config file, so it can be overwritten.
        run();
        Path config = folder.toPath().resolve("plugins/TPList/config.yml");
        // Only list-empty is set; other keys fall back to the jar's copy, so the added message is
        // unchanged.
        Files.writeString(config, "list-empty: '&bNobody yet'\n");
        // The next run then builds and loads a new server, which rereads the edited file.
        server = null;
        assertEquals("[Al] \u00a7bNobody yet\n[Al] \u00a7aYou were added to the teleport list.\n",
                run("join Al world 0 64 0 0 0 tplist.list tplist.addlist", "Al /list", "Al /addlist"));
    }
}
