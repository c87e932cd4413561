package com.wellazo;

import example.Game;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Each test plays a new game of the example, in the stand-in, with the mod loaded through its start. */
public abstract class GameTest {
    @TempDir
    protected Path dir;
    protected Game game;
    protected Minecraft mc;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream console = System.out;

    @BeforeEach
    void startGame() throws Exception {
        System.setOut(new PrintStream(out, true, "UTF-8"));
        game = Game.start(dir.toFile());
        mc = game.mc;
    }

    @AfterEach
    void restoreConsole() {
        System.setOut(console);
    }

    /** Runs the example's input lines and returns what they printed. */
    protected String run(String... lines) throws IOException {
        out.reset();
        for (String line : lines) {
            game.run(line);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Focuses the text field at (x, y), replaces its text and presses Enter. */
    protected void setField(int x, int y, String text) throws IOException {
        run("click " + x + " " + y);
        for (int i = 0; i < 12; i++) run("key BACK");
        run("type " + text, "key RETURN");
    }

    protected String config() throws IOException {
        return new String(Files.readAllBytes(configFile().toPath()), StandardCharsets.UTF_8);
    }

    protected File configFile() {
        return dir.resolve("config/wellazo.cfg").toFile();
    }

    /** The first server-side entity of that class, or null. */
    protected <T extends Entity> T server(Class<T> type) {
        return mc.server.world.field_72996_f.stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }
}
