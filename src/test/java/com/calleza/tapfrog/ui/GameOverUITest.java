/*
 * Sets a best score and then several scores on the game-over panel, reading the score label's
 * colour each time to check when it turns green.
 */
package com.calleza.tapfrog.ui;

import static com.calleza.tapfrog.GameHarness.onGame;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.calleza.tapfrog.GameHarness;
import org.junit.jupiter.api.Test;

class GameOverUITest {
    private static final Color GREEN = new Color(0f, .66666667f, 0f, 1f);
    private static final Color BROWN = new Color(.7058824f, .39215687f, .21960784f, 1f);

    /** The colour of the score, the label under SCORE. */
    private static Color scoreColour(GameOverUI ui) {
        // The panel is the root's first child; the score is the child right after the SCORE label,
        // and the loop relies on that label being there.
        Group panel = (Group) ui.stage.getRoot().getChild(0);
        for (int i = 0; ; i++)
            if (panel.getChild(i) instanceof Label && ((Label) panel.getChild(i)).textEquals("SCORE"))
                return panel.getChild(i + 1).getColor();
    }

    @Test
    void theScoreIsGreenOnlyWhenItBeatsTheBestScore() {
        GameHarness.start(false);
        onGame(() -> {
            GameOverUI ui = GameOverUI.getInstance();
            ui.setMaxScore(10);
            ui.setScore(11);
            assertEquals(GREEN, scoreColour(ui));
            // A tie with the best score of 10 stays brown.
            ui.setScore(10);
            assertEquals(BROWN, scoreColour(ui));
            ui.setScore(3);
            assertEquals(BROWN, scoreColour(ui));
        });
    }
}
