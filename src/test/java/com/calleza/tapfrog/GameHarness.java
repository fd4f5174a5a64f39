package com.calleza.tapfrog;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.RETURNS_MOCKS;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.calleza.tapfrog.actors.PathPlatform;
import com.calleza.tapfrog.actors.player.Player;
import com.calleza.tapfrog.gamelogic.GameLogic;
import com.calleza.tapfrog.utils.Direction;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * Runs the real JGame on a headless application with a mocked GL, a 540x960 screen, mocked audio
 * and an input whose taps the tests set. Everything that touches the game runs on the
 * application's loop thread, where libGDX's Timer posts the dragonfly task too.
 */
public class GameHarness {
    public static final int WIDTH = 540;
    public static final int HEIGHT = 960;

    static volatile boolean touched;
    static volatile boolean backPressed;
    static volatile int touchX;
    static volatile int touchY;
    static volatile InputProcessor processor;

    public static JGame game;
    private static float startX;
    private static float startY;

    static {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.preferencesDirectory = ".prefs/tapfrog-test/";
        new HeadlessApplication(new ApplicationAdapter() {}, config);

        GL20 gl = mock(GL20.class, withSettings().stubOnly());
        int[] textures = {0};
        when(gl.glGenTexture()).thenAnswer(i -> ++textures[0]);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.gl = Gdx.gl20 = gl;

        Graphics graphics = mock(Graphics.class, withSettings().stubOnly());
        when(graphics.getWidth()).thenReturn(WIDTH);
        when(graphics.getHeight()).thenReturn(HEIGHT);
        when(graphics.getDeltaTime()).thenReturn(1 / 60f);
        Gdx.graphics = graphics;

        Gdx.audio = mock(Audio.class, RETURNS_MOCKS);

        Input input = mock(Input.class, withSettings().stubOnly());
        when(input.justTouched()).thenAnswer(i -> touched);
        when(input.getX()).thenAnswer(i -> touchX);
        when(input.getY()).thenAnswer(i -> touchY);
        when(input.isKeyPressed(Input.Keys.BACK)).thenAnswer(i -> backPressed);
        doAnswer(i -> processor = i.getArgument(0)).when(input).setInputProcessor(any());
        when(input.getInputProcessor()).thenAnswer(i -> processor);
        Gdx.input = input;
    }

    public interface Body {
        void run() throws Exception;
    }

    /**
     * Runs the body on the game's loop thread and rethrows what it threw.
     */
    public static void onGame(Body body) {
        call(() -> {
            body.run();
            return null;
        });
    }

    public static <T> T call(Callable<T> body) {
        Object[] result = new Object[2];
        CountDownLatch done = new CountDownLatch(1);
        Gdx.app.postRunnable(() -> {
            try {
                result[0] = body.call();
            } catch (Throwable t) {
                result[1] = t;
            }
            done.countDown();
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        if (result[1] instanceof Error) throw (Error) result[1];
        if (result[1] != null) throw new IllegalStateException((Throwable) result[1]);
        @SuppressWarnings("unchecked") T value = (T) result[0];
        return value;
    }

    /**
     * Starts a new game as the launcher does, after disposing the previous one, with the saved
     * data cleared first unless kept, and with the dragonfly timer stopped until a test starts it.
     */
    public static void start(boolean keepSavedData) {
        onGame(() -> {
            if (game != null) game.dispose();
            if (!keepSavedData) Gdx.app.getPreferences("Saved data").clear();
            touched = false;
            backPressed = false;
            processor = null;
            game = new JGame();
            game.create();
            dragonflyTimer().stop();
            game.resize(WIDTH, HEIGHT);
            startX = player().getX();
            startY = player().getY();
            frames(30);
        });
    }

    public static Timer dragonflyTimer() throws ReflectiveOperationException {
        Field timer = GameLogic.class.getDeclaredField("timer");
        timer.setAccessible(true);
        return (Timer) timer.get(GameLogic.getInstance());
    }

    public static Player player() {
        return GameLogic.getInstance().getPlayer();
    }

    public static void frames(int n) {
        for (int i = 0; i < n; i++) game.render();
    }

    /**
     * A tap at screen (x, y): down in one frame, up in the next, as the desktop backend delivers
     * it to the polled input and to the input processor.
     */
    public static void tap(float x, float y) {
        touchX = (int) x;
        touchY = (int) y;
        touched = true;
        if (processor != null) processor.touchDown(touchX, touchY, 0, 0);
        game.render();
        touched = false;
        if (processor != null) processor.touchUp(touchX, touchY, 0, 0);
        game.render();
    }

    public static void tapSide(Direction dir) {
        tap(dir == Direction.LEFT ? WIDTH / 4f : WIDTH * 3 / 4f, HEIGHT * 0.9f);
        frames(6);
    }

    public static void tapActor(Actor actor) {
        Vector2 screen = actor.localToScreenCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tap(screen.x, screen.y);
    }

    /**
     * Taps the world point (x, y) of the game camera.
     */
    public static void tapWorld(float x, float y) {
        Vector3 screen = player().getCamera().project(new Vector3(x, y, 0));
        tap(screen.x, HEIGHT - screen.y);
    }

    /**
     * The way to the next platform of the path: the side with a path platform one step ahead.
     */
    public static Direction nextDirection() {
        float x = player().getX() - startX + Direction.LEFT.getShift().x;
        float y = player().getY() - startY + Direction.LEFT.getShift().y;
        for (Actor actor : player().getStage().getActors())
            if (actor instanceof PathPlatform && Math.abs(actor.getX() - x) < 1 && Math.abs(actor.getY() - y) < 101)
                return Direction.LEFT;
        return Direction.RIGHT;
    }

    public static <T extends Actor> Array<T> actorsOf(Class<T> type) {
        Array<T> found = new Array<>();
        for (Actor actor : player().getStage().getActors())
            if (type.isInstance(actor)) found.add(type.cast(actor));
        return found;
    }

    /**
     * The text of every label on the stage, one per line.
     */
    public static String labels(Stage stage) {
        StringBuilder text = new StringBuilder();
        addLabels(stage.getRoot(), text);
        return text.toString();
    }

    private static void addLabels(Group group, StringBuilder text) {
        for (Actor actor : group.getChildren()) {
            if (actor instanceof Label) text.append(((Label) actor).getText()).append('\n');
            if (actor instanceof Group) addLabels((Group) actor, text);
        }
    }
}
