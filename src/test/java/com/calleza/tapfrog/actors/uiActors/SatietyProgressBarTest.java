/*
 * Draws the satiety bar into a mock Batch and reads back each quad's vertex array. The fill's
 * colour is told apart by its v coordinate and its size by its x extent, after a harness start
 * loads the atlas.
 */
package com.calleza.tapfrog.actors.uiActors;

import static com.calleza.tapfrog.GameHarness.onGame;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.calleza.tapfrog.GameHarness;
import com.calleza.tapfrog.utils.Resources;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

class SatietyProgressBarTest {

    /** The vertices of the fill that the bar draws over its empty background at this value. */
    private static float[] fill(SatietyProgressBar bar, float value) {
        List<float[]> drawn = new ArrayList<>();
        Batch batch = mock(Batch.class);
        // Keeps a copy of each vertex array, so a later change to the passed array can't alter
        // what was recorded.
        doAnswer(i -> drawn.add(((float[]) i.getArgument(1)).clone()))
                .when(batch).draw(any(Texture.class), any(float[].class), anyInt(), anyInt());
        bar.setValue(value);
        bar.act(0);
        bar.draw(batch, 1);
        // The second draw is the fill; the first is the background.
        return drawn.get(1);
    }

    private static float width(float[] vertices) {
        // With libGDX's five floats per vertex (x, y, colour, u, v), index 15 is the fourth
        // vertex's x and index 0 the first's.
        return vertices[15] - vertices[0];
    }

    @Test
    void theFillIsRedOrangeOrGreenByValueAndClampedToZeroToHundred() {
        GameHarness.start(false);
        onGame(() -> {
            TextureAtlas atlas = Resources.manager.get(Resources.pbAtlas, TextureAtlas.class);
            SatietyProgressBar bar = new SatietyProgressBar();
            float red = atlas.findRegion("pb_full_red").getV2();
            float orange = atlas.findRegion("pb_full_orange").getV2();
            float green = atlas.findRegion("pb_full_green").getV2();
            // Index 4 is the first vertex's v: below 25 gives red, 25 to under 50 orange, 50 and
            // up green.
            assertEquals(red, fill(bar, 24.9f)[4]);
            assertEquals(orange, fill(bar, 25)[4]);
            assertEquals(orange, fill(bar, 49.9f)[4]);
            assertEquals(green, fill(bar, 50)[4]);

            // 150 draws as wide as 100, -10 as wide as 0, and 50 fills half of 100's width.
            assertEquals(width(fill(bar, 100)), width(fill(bar, 150)));
            assertEquals(width(fill(bar, 0)), width(fill(bar, -10)));
            assertEquals(width(fill(bar, 100)) / 2, width(fill(bar, 50)), 0.01f);
        });
    }
}
