/*
 * Each test starts a fresh game through GameHarness, then taps and renders frames inside onGame,
 * so all game work runs on the loop thread. Game time passes only in the frames a test renders,
 * 1/60 s each, because the headless loop itself runs an empty adapter. The dragonfly Timer runs in
 * real time, so those tests start it from the test thread and poll between onGame calls.
 * start(false) wipes saved data, while start(true) keeps it, which is how persistence across a new
 * start is checked.
 */
package com.calleza.tapfrog;

import static com.calleza.tapfrog.GameHarness.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.calleza.tapfrog.actors.DragonFlyActor;
import com.calleza.tapfrog.actors.JumpingFish;
import com.calleza.tapfrog.actors.PathPlatform;
import com.calleza.tapfrog.gamelogic.GameLogic;
import com.calleza.tapfrog.screens.GameOverScreen;
import com.calleza.tapfrog.screens.MainMenuScreen;
import com.calleza.tapfrog.screens.PlayScreen;
import com.calleza.tapfrog.screens.StartScreen;
import com.calleza.tapfrog.states.GameStates;
import com.calleza.tapfrog.ui.GameOverUI;
import com.calleza.tapfrog.ui.MainMenuUI;
import com.calleza.tapfrog.ui.StartUI;
import com.calleza.tapfrog.utils.Direction;
import com.calleza.tapfrog.utils.Resources;
import org.junit.jupiter.api.Test;

/**
 * One test per job of the game, each through the real JGame.
 */
class GameJobsTest {

    private static Preferences saved() {
        return Gdx.app.getPreferences("Saved data");
    }

    private static Music music() {
        // The harness's audio returns mocks, so this Music is a mock and verify() can count its
        // play and stop calls.
        return Resources.manager.get(Resources.music, Music.class);
    }

    private static GameLogic logic() {
        return GameLogic.getInstance();
    }

    /** A new game, on the start screen after Play. */
    private static void toStartScreen() {
        start(false);
        onGame(() -> {
            // tap renders frames, so it must run on the loop thread; the 30 frames after it are
            // half a second of game time for the screen change.
            tapActor(MainMenuUI.getInstance().play);
            frames(30);
        });
    }

    /** Jumps the right way n times. */
    private static void jumpAlongPath(int n) {
        for (int i = 0; i < n; i++) tapSide(nextDirection());
    }

    private static void dieByWrongStep() {
        // Taps the side opposite the path; the 90 frames, 1.5 s of game time, give the round time
        // to end before callers assert.
        tapSide(nextDirection().opposite());
        frames(90);
    }

    /**
     * Polls from the test thread, 100 tries 50 ms apart, about 5 s in all; sleeping inside onGame
     * would hold the loop thread and keep the Timer's posted task, which adds the fly, from
     * running.
     */
    private static DragonFlyActor awaitDragonfly() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            DragonFlyActor fly = call(() -> actorsOf(DragonFlyActor.class).size > 0 ? actorsOf(DragonFlyActor.class).first() : null);
            if (fly != null) return fly;
            Thread.sleep(50);
        }
        throw new AssertionError("no dragonfly flew in");
    }

    private static void eat(DragonFlyActor fly) {
        // tapWorld projects the body's centre through the game camera; with the tap's two frames,
        // eat renders 12 frames in all.
        Vector2 centre = fly.getBody().getCenter(new Vector2());
        tapWorld(centre.x, centre.y);
        frames(10);
    }

    @Test
    void startOpensTheMainMenuWithTheSavedBestScoreOverTheLiveWorld() {
        start(false);
        onGame(() -> {
            // Flushed by the first game; the second start keeps saved data and must show this
            // score.
            saved().putInteger("max score", 42).flush();
        });
        start(true);
        onGame(() -> {
            // A plain mock records the GL calls of one render, and the water texture's handle
            // being bound shows the water is drawn under the menu; the finally restores the
            // stubbed GL that later texture handles come from.
            GL20 gl = Gdx.gl;
            Gdx.gl = mock(GL20.class);
            try {
                game.render();
                int water = Resources.manager.get(Resources.water, Texture.class).getTextureObjectHandle();
                verify(Gdx.gl).glBindTexture(GL20.GL_TEXTURE_2D, water);
            } finally {
                Gdx.gl = gl;
            }
            assertSame(MainMenuScreen.getInstance(), game.getScreen());
            assertTrue(labels(MainMenuUI.getInstance().stage).contains("42\n"));
            assertTrue(actorsOf(PathPlatform.class).size > 3);
            assertNotNull(player().getStage());
        });
    }

    @Test
    void musicSwitchStopsAndStartsTheMusicAndTheChoiceIsKept() {
        start(false);
        onGame(() -> {
            Music music = music();
            // One play from the start; the first tap stops the music and disables the switch, the
            // second plays it again, two play calls in all.
            verify(music).play();
            tapActor(MainMenuUI.getInstance().musicSwitcher);
            verify(music).stop();
            assertTrue(MainMenuUI.getInstance().musicSwitcher.isDisabled());
            tapActor(MainMenuUI.getInstance().musicSwitcher);
            verify(music, times(2)).play();
            assertFalse(MainMenuUI.getInstance().musicSwitcher.isDisabled());
            // The third tap turns it off, and the game is paused before the next start.
            tapActor(MainMenuUI.getInstance().musicSwitcher);
            game.pause();
        });
        start(true);
        onGame(() -> {
            assertTrue(MainMenuUI.getInstance().musicSwitcher.isDisabled());
            // Looked up again for the new game; its mock must never play while the saved choice is
            // off.
            verify(music(), never()).play();
        });
    }

    @Test
    void playOpensTheStartScreen() {
        toStartScreen();
        onGame(() -> {
            assertSame(StartScreen.getInstance(), game.getScreen());
            assertTrue(labels(StartUI.getInstance().stage).contains("TOUCH!!!"));
            assertEquals(GameStates.States.START, GameStates.getState());
        });
    }

    @Test
    void aRightFirstTapAfterAResizeScoresOneAndShowsThePlayScreen() {
        toStartScreen();
        onGame(() -> {
            // At 1080 px the menu world is expected to be 2160 units wide; a tap at 405 falls in
            // the left half of 1080, one at 810 in the right.
            when(Gdx.graphics.getWidth()).thenReturn(2 * WIDTH);
            try {
                game.resize(2 * WIDTH, HEIGHT);
                assertEquals(2160, MainMenuUI.getInstance().stage.getViewport().getWorldWidth(), 1);
                tap(nextDirection() == Direction.LEFT ? WIDTH * 0.75f : WIDTH * 1.5f, HEIGHT * 0.9f);
            } finally {
                when(Gdx.graphics.getWidth()).thenReturn(WIDTH);
                game.resize(WIDTH, HEIGHT);
            }
            frames(6);
            assertEquals(1, logic().getScore());
            assertEquals(GameStates.States.PLAY, GameStates.getState());
            assertSame(PlayScreen.getInstance(), game.getScreen());
        });
    }

    @Test
    void aWrongFirstTapEndsInTheGameOverScreen() {
        toStartScreen();
        onGame(() -> {
            dieByWrongStep();
            assertEquals(0, logic().getScore());
            assertFalse(player().isAlive());
            assertSame(GameOverScreen.getInstance(), game.getScreen());
        });
    }

    @Test
    void jumpingAlongThePathScoresThreeAStepAndAWrongStepEndsTheRound() {
        toStartScreen();
        onGame(() -> {
            jumpAlongPath(6);
            // The first step scores 1 and each later one 3: 1 + 5 × 3 = 16.
            assertEquals(16, logic().getScore());
            dieByWrongStep();
            assertEquals(16, logic().getScore());
            assertEquals(GameStates.States.GAMEOVER, GameStates.getState());
            assertSame(GameOverScreen.getInstance(), game.getScreen());
        });
    }

    @Test
    void fallingBehindTheSinkingRowsEndsTheRound() {
        toStartScreen();
        onGame(() -> {
            jumpAlongPath(1);
            // One second without a jump keeps the round going; four more seconds end it while
            // satiety stays above 50, so hunger is not the cause.
            frames(60);
            assertEquals(GameStates.States.PLAY, GameStates.getState());
            frames(240);
            assertEquals(GameStates.States.GAMEOVER, GameStates.getState());
            assertTrue(logic().getSatietyLevel() > 50);
        });
    }

    @Test
    void anEmptySatietyEndsTheRound() {
        toStartScreen();
        onGame(() -> {
            while (logic().getSatietyLevel() > 0) jumpAlongPath(1);
            frames(90);
            assertEquals(GameStates.States.GAMEOVER, GameStates.getState());
            assertTrue(logic().getScore() > 200);
        });
    }

    @Test
    void eatingADragonflyFeedsTheFrogAndAMissedOneResetsTheCount() throws Exception {
        toStartScreen();
        onGame(() -> jumpAlongPath(25));
        dragonflyTimer().start();
        DragonFlyActor fly = awaitDragonfly();
        onGame(() -> {
            float satiety = logic().getSatietyLevel();
            eat(fly);
            // eat renders 12 frames, so after the 20 gained satiety is expected to drop by 12 × 8
            // / 60 = 1.6, a net gain of 18.4.
            assertEquals(satiety + 20 - 12 * 8 / 60f, logic().getSatietyLevel(), 0.1f);
            assertEquals(1, logic().getAteDragonfliesNum());
            assertNull(fly.getStage());
        });
        DragonFlyActor missed = awaitDragonfly();
        dragonflyTimer().stop();
        onGame(() -> {
            missed.stop();
            // Halted and moved 2000 units below the camera centre, the fly must be off the stage
            // after one frame, with the eaten count back to zero.
            missed.setPosition(missed.getX(), player().getCamera().position.y - 2000);
            frames(1);
            assertEquals(0, logic().getAteDragonfliesNum());
            assertNull(missed.getStage());
        });
    }

    @Test
    void tenDragonfliesStartTheBonusThenContinueWaitsForATap() throws Exception {
        toStartScreen();
        onGame(() -> jumpAlongPath(1));
        dragonflyTimer().start();
        while (call(() -> logic().getAteDragonfliesNum()) < 10) {
            awaitDragonfly();
            onGame(() -> {
                for (DragonFlyActor fly : actorsOf(DragonFlyActor.class)) eat(fly);
                if (logic().getAteDragonfliesNum() < 10) jumpAlongPath(2);
            });
        }
        dragonflyTimer().stop();
        onGame(() -> {
            tapSide(nextDirection());
            assertEquals(GameLogic.PlayState.AUTOPLAY, logic().getPlayState());
            int score = logic().getScore();
            // 235 frames, just under 4 s of game time, must bring autoplay to CONTINUE with 75
            // points added and the count reset.
            frames(25 * 9 + 10);
            assertEquals(GameLogic.PlayState.CONTINUE, logic().getPlayState());
            assertEquals(score + 75, logic().getScore());
            assertEquals(0, logic().getAteDragonfliesNum());
            frames(30);
            // The platforms taken after 30 frames must match element by element 120 frames later:
            // in CONTINUE the rows stay as they are and the round goes on.
            Array<PathPlatform> rows = actorsOf(PathPlatform.class);
            frames(120);
            assertEquals(rows, actorsOf(PathPlatform.class));
            assertEquals(GameStates.States.PLAY, GameStates.getState());
            tapSide(nextDirection());
            assertEquals(GameLogic.PlayState.NORMAL_PLAY, logic().getPlayState());
        });
    }

    @Test
    void aJumpingFishSplashesAndRemovesItself() {
        start(false);
        onGame(() -> {
            // The seed fixes the sequence of the shared MathUtils random; up to 1800 frames, 30 s
            // of game time, are allowed for a fish to appear.
            MathUtils.random.setSeed(7);
            Array<JumpingFish> fish = actorsOf(JumpingFish.class);
            for (int i = 0; i < 1800 && fish.isEmpty(); i++) {
                frames(1);
                fish = actorsOf(JumpingFish.class);
            }
            assertFalse(fish.isEmpty());
            frames(40);
            assertNull(fish.first().getStage());
        });
    }

    @Test
    void theGameOverPanelRestartsARoundOrReturnsToTheMenu() {
        toStartScreen();
        onGame(() -> {
            // Two steps score 1 + 3 = 4, and with saved data cleared 4 is also the best score on
            // the panel.
            jumpAlongPath(2);
            dieByWrongStep();
            frames(30);
            assertTrue(labels(GameOverUI.getInstance().stage).contains("GAME OVER\nSCORE\n4\nBEST SCORE\n4\n"));
            tapActor(GameOverUI.getInstance().restart);
            frames(30);
            assertSame(StartScreen.getInstance(), game.getScreen());
            assertEquals(0, logic().getScore());
            dieByWrongStep();
            frames(30);
            tapActor(GameOverUI.getInstance().menu);
            frames(30);
            assertSame(MainMenuScreen.getInstance(), game.getScreen());
            assertTrue(labels(MainMenuUI.getInstance().stage).contains("4\n"));
        });
    }

    @Test
    void theBestScoreIsKeptAcrossPauseAndANewStart() {
        toStartScreen();
        onGame(() -> {
            // Three steps score 1 + 3 + 3 = 7, which must be saved by the time pause() returns.
            jumpAlongPath(3);
            dieByWrongStep();
            game.pause();
            assertEquals(7, saved().getInteger("max score"));
        });
        start(true);
        onGame(() -> {
            assertEquals(7, logic().getMaxScore());
            assertTrue(labels(MainMenuUI.getInstance().stage).contains("7\n"));
            assertTrue(labels(GameOverUI.getInstance().stage).contains("BEST SCORE\n7\n"));
        });
    }

    @Test
    void backExitsTheGame() {
        start(false);
        onGame(() -> {
            // A mock Application records exit() without ending the headless loop; the finally
            // restores it and releases back for later tests.
            Application app = Gdx.app;
            Gdx.app = mock(Application.class);
            try {
                backPressed = true;
                game.render();
                verify(Gdx.app).exit();
            } finally {
                backPressed = false;
                Gdx.app = app;
            }
        });
    }
}
