/*
 * Wraps a scene2d Actor around a Sprite and a Rectangle body used for overlap tests. The size and
 * position hooks keep the sprite placed at the actor's corner and the body centred on the sprite's
 * middle. Because of this, subclasses can make the body larger than the image just by setting a
 * larger actor size.
 */
package com.calleza.tapfrog.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.calleza.tapfrog.utils.Resources;

/**
 * Class-extension for Scene2D actor
 * Mainly to have body for quick collision detection
 */

public class MyActor extends Actor {

    protected Texture texture;
    protected Sprite img;
    /**
     * Kept private to this class; getBody hands out a copy, so callers cannot move it.
     */
    protected Rectangle body = new Rectangle();

    /**
     * A reused vector; getPosition overwrites it on every call, so callers must copy it to keep a
     * value.
     */
    private Vector2 position = new Vector2();

    public Sprite getSprite() {
        return img;
    }

    public MyActor(float x, float y, Texture texture) {
        this.texture = texture;
        img = new Sprite(texture);
        // img is assigned before setSize because sizeChanged reads it.
        img.setSize(texture.getWidth(), texture.getHeight());
        setSize(img.getWidth(), img.getHeight());
        setPosition(x, y);
    }

    public MyActor(float x, float y) {
        // The shared zero-size texture gives the sprite something to hold until subclasses set real
        // regions.
        this(x, y, Resources.emptyTexture);
    }

    public MyActor(Vector2 pos) {
        this(pos.x, pos.y);
    }

    /**
     * The origin is set first because alignBody reads it. Example: a 120x144 sprite at (0,0) with
     * actor size 240x288 gets origin (60,72) and a body at (-60,-72).
     */
    @Override
    protected final void sizeChanged() {
        setOrigin(img.getWidth() / 2, img.getHeight() / 2);
        body.setHeight(getHeight());
        body.setWidth(getWidth());

        alignBody();
    }

    @Override
    protected final void positionChanged() {
        img.setPosition(getX(), getY());

        alignBody();
    }

    private void alignBody() {
        body.setPosition(getX() + getOriginX() - body.getWidth() / 2,
                getY() + getOriginY() - body.getHeight() / 2);
    }

    public void setPosition(Vector2 pos) {
        setPosition(pos.x, pos.y);
    }

    public Vector2 getPosition() {
        return position.set(getX(), getY());
    }

    public Rectangle getBody() {
        return new Rectangle(body);
    }

    public boolean isCollision(MyActor myActor) {
        return isCollision(myActor.getBody());
    }

    public boolean isCollision(Rectangle body) {
        return this.body.overlaps(body);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        img.draw(batch, parentAlpha);
    }

    @Override
    public void drawDebug(ShapeRenderer bodyRenderer) {
        // This needs the actor to be on a stage, because it reads the stage camera. The circle
        // marks the actor's x, y corner.
        bodyRenderer.setProjectionMatrix(getStage().getCamera().combined);
        bodyRenderer.rect(body.getX(), body.getY(), body.getWidth(), body.getHeight());
        bodyRenderer.circle(getX(), getY(), 10);
    }
}
