/*
 * Runs one round of the frog game as a singleton built by instance(batch, viewport). update(dt)
 * adds time, runs the logic for the current GameStates state, then acts the stage. The path is
 * generated in straight runs whose direction flips each run, held hidden, and revealed one row at
 * a time as the player climbs. The oldest row is killed on a speeding-up timer or once it is far
 * below. Each main platform pushes its direction onto directionPath, and every tapped jump is
 * checked against the head. Eaten flies raise satiety and the points that unlock autoplay.
 */
package com.calleza.tapfrog.gamelogic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Queue;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.calleza.tapfrog.actors.BadPlatform;
import com.calleza.tapfrog.actors.DragonFlyActor;
import com.calleza.tapfrog.actors.Hummock;
import com.calleza.tapfrog.actors.JumpingFish;
import com.calleza.tapfrog.actors.MotionActor;
import com.calleza.tapfrog.actors.MyActor;
import com.calleza.tapfrog.actors.PathPlatform;
import com.calleza.tapfrog.actors.Platform;
import com.calleza.tapfrog.actors.player.Player;
import com.calleza.tapfrog.camera.FollowingCamera;
import com.calleza.tapfrog.controller.PlayerController;
import com.calleza.tapfrog.states.GameStates;
import com.calleza.tapfrog.utils.Direction;
import com.calleza.tapfrog.utils.MathHelper;
import com.calleza.tapfrog.utils.motion.FlyMotionEquation;

import java.util.Iterator;

public class GameLogic {

    /**
     * Stays null until instance(...) is called.
     */
    private static GameLogic instance;

    /**
     * Counts eaten flies, clamped to NEEDED_POINTS. It drops to 0 when a fly falls out of view or
     * when autoplay ends.
     */
    private int autoPlayPoints;
    private PlayState playState;
    private int score;

    private float time;

    private Vector2 lastPos;
    private Player player;
    /**
     * Main platform of the oldest visible row; a player below it has fallen, which ends the game.
     */
    private Platform fVisMainPlatform;

    private PlatformDeadTimeHandler timeHandler;

    //Components
    private MyStage gameStage;

    /**
     * Each queue is a side branch; one platform from each branch is revealed with every main
     * platform.
     */
    private Array<Queue<Platform>> invisibleForkPlatforms;

    //data structures
    private Queue<Array<Platform>> visiblePlatforms;
    /**
     * Main path platforms that have been generated but not yet shown; visiblePlatforms holds the
     * shown rows, and each row keeps its main platform at index 0.
     */
    private Queue<Platform> invisibleMainPlatforms;


    /**
     * The same array is reused as the first visible row on every reset.
     */
    private Array<Platform> firstPlatforms;
    private Array<MotionActor> flyActors;


    //aux variables
    private int maxScore;
    /**
     * Ranges over 0..100 and drains per second: 8 in normal play, 10 in CONTINUE. A fly adds 20
     * and an auto jump adds 1; at 0 the game is over.
     */
    private float satietyLevel;


    private Vector2 touchPos;
    private Vector3 worldTouchPos;
    /**
     * Twice one step's vertical shift; updateWorld doubles it again, so rows more than four steps
     * below the player are dropped.
     */
    private final float distToLastPlatform;
    /**
     * Fixed 128 by 128 probe that is moved to a candidate fish spot to test it for overlap.
     */
    private Rectangle jFishBody;
    /**
     * Once set, the world stops updating, and the player is killed as soon as it is no longer
     * busy.
     */
    private boolean gameOver;


    //state variables
    private Direction dir;
    /**
     * Expected direction of every main platform, in generation order. checkDir and autoplay both
     * consume it from the front.
     */
    private Queue<Direction> directionPath;
    private FollowingCamera camera;

    private final int NEEDED_POINTS;
    private final int AUTO_JUMP_NUM;

    private int aJCount;
    private final float AJ_DELAY;
    /**
     * Time since the last auto jump, compared against AJ_DELAY.
     */
    private float elapsedTime;

    //timer
    private Timer timer;

    public static enum PlayState {AUTOPLAY, NORMAL_PLAY, CONTINUE;}


    private GameLogic(Batch batch, Viewport viewport) {
        NEEDED_POINTS = 10;
        AUTO_JUMP_NUM = 25;
        aJCount = 0;
        AJ_DELAY = 0.14f;
        elapsedTime = 0f;
        time = 0f;
        invisibleForkPlatforms = new Array<>();
        visiblePlatforms = new Queue<>();
        invisibleMainPlatforms = new Queue<>();
        firstPlatforms = new Array<>();
        flyActors = new Array<>(16);
        touchPos = new Vector2();
        worldTouchPos = new Vector3();

        // distToLastPlatform is derived from LEFT's shift only.
        distToLastPlatform = Direction.LEFT.getShift().y * 2f;
        jFishBody = new Rectangle(0, 0, 128, 128);

        directionPath = new Queue<>();

        timer = new Timer();

        gameStage = new MyStage(viewport, batch);
        camera = new FollowingCamera(3f);

        // Every 2.7 seconds, starting now, on this instance's own timer, which dispose() stops.
        timer.scheduleTask(spawnDragonflyTask(), 0f,2.7f);
        // Must run last because it uses gameStage, camera and the other collections built above.
        reset();
    }


    public static GameLogic getInstance() {
        return instance;
    }

    /**
     * Each call builds a fresh game and makes it the one getInstance returns.
     */
    public static GameLogic instance(Batch batch, Viewport viewport) {
        return instance = new GameLogic(batch, viewport);
    }


    public int getAteDragonfliesNum() {
        return autoPlayPoints;
    }

    public PlayState getPlayState() {
        return playState;
    }

    public int getScore() {
        return score;
    }

    /**
     * Truncates toward zero, so 2.9 seconds reads as 2.
     */
    public int getTime() {
        return (int) time;
    }

    /**
     * With AUTO_JUMP_NUM 25 and 7 jumps done, this gives 18.
     */
    public int getRemainingAutoJumps() {
        return AUTO_JUMP_NUM - aJCount;
    }

    public float getSatietyLevel() {
        return satietyLevel;
    }

    public Player getPlayer() {
        return player;
    }

    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }

    public int getMaxScore() {
        return maxScore;
    }

    /**
     * Rebuilds the world from one PathPlatform at the origin. It leaves the game in START with the
     * dead-row timer off until the first jump.
     */
    public void reset() {
        DragonFlyActor.n = 0;

        gameStage.clear();
        flyActors.clear();

        playState = PlayState.NORMAL_PLAY;
        gameOver = false;

        directionPath.clear();

        invisibleForkPlatforms.clear();
        invisibleMainPlatforms.clear();

        visiblePlatforms.clear();

        dir = Direction.random();

        //main platform
        Platform firstPlatform = new PathPlatform(0, 0);
        // Start point of the next generated run.
        lastPos = firstPlatform.getPosition();
        fVisMainPlatform = firstPlatform;


        firstPlatforms.clear();
        firstPlatforms.add(firstPlatform);
        // The first row becomes the head of visiblePlatforms, so fVisMainPlatform and the row
        // removal start from it.
        visiblePlatforms.addLast(firstPlatforms);


        timeHandler = new PlatformDeadTimeHandler();

        //player init
        player = new Player(firstPlatform.getX() + firstPlatform.getOriginX() / 5, firstPlatform.getY() + firstPlatform.getOriginY() / 2.5f);
        player.setFollowingCamera(camera);
        // The player faces dir, which is the direction the first generated run will take.
        if (dir == Direction.LEFT)
            player.turnLeft();
        else
            player.turnRight();


        //StageInit
        Viewport viewport = gameStage.getViewport();
        viewport.setCamera(camera);
        // Applies the new camera without centring it.
        viewport.update(viewport.getScreenWidth(), viewport.getScreenHeight(), false);

        // Platforms go to z index 1, above actors put at 0 such as fish.
        gameStage.addActor(firstPlatform,1);
        gameStage.addActor(player);

        score = 0;
        autoPlayPoints = 0;
        time = 0f;

        satietyLevel = 100;

        GameStates.setState(GameStates.States.START);
        timeHandler.setRunnable(false);
    }


    /**
     * The logic runs before the stage acts, so actors added here are acted in the same frame.
     */
    public void update(float dt) {
        time += dt;

        updateGame(dt);

        gameStage.act(dt);
    }

    public void draw() {
        gameStage.draw();
    }


    /**
     * In PLAY, a finished dead player is checked first, which moves to GAMEOVER and keeps
     * maxScore. An idle player with gameOver set is killed next. Otherwise the world and the mode
     * logic run. While gameOver is set and the player is still busy, nothing updates.
     */
    private void updateGame(float dt) {
        switch (GameStates.getState()) {
            case PLAY:
                if (!player.isBusy() && !player.isAlive()) {
                    timeHandler.setRunnable(false);
                    maxScore= score > maxScore ? score : maxScore;
                    GameStates.setState(GameStates.States.GAMEOVER);
                }else if (!player.isBusy() && gameOver) {
                    player.dead();
                }else if (!gameOver){
                    updateWorld(dt);
                    if (playState == PlayState.NORMAL_PLAY)
                        doNormalPlayLogic();
                    else if (playState == PlayState.AUTOPLAY)
                        doAutoPlayLogic();
                    else
                        doContinueLogic();
                }
                break;
            case START:
                updateWorld(dt);

                if (Gdx.input.justTouched()) {
                    // Uses raw screen coordinates, as PlayerController expects.
                    Direction dir = PlayerController.getDirection(Gdx.input.getX(), Gdx.input.getY());
                    if (dir != Direction.NULL && player.jump(dir)) {
                        // The first jump already consumes the head of directionPath. A wrong first
                        // jump still enters PLAY, so the death is handled there.
                        if (!checkDir(dir)) {
                            gameOver = true;
                        }else
                            score++;

                        timeHandler.setRunnable(true);
                        GameStates.setState(GameStates.States.PLAY);
                    }
                }
                break;
            case GAMEOVER:
                updateWorld(dt);
                break;
        }
    }

    /**
     * Uses the Gdx frame delta, not the dt passed to update. When satiety reaches 0, the call to
     * doNormalPlayLogic clamps it to 0 and sets gameOver.
     */
    private void doContinueLogic() {
        satietyLevel -= Gdx.graphics.getDeltaTime() * 10f;
        satietyLevel = MathUtils.clamp(satietyLevel, 0f, 100f);
        if (satietyLevel == 0)
            doNormalPlayLogic();

        // Any directional tap resumes normal play and restarts the row timer. The same tap then
        // also counts as a jump inside doNormalPlayLogic, because justTouched is still true in
        // this frame.
        if (Gdx.input.justTouched()) {
            if (PlayerController.getDirection(Gdx.input.getX(),Gdx.input.getY()) != Direction.NULL) {
                timeHandler.setRunnable(true);
                playState = PlayState.NORMAL_PLAY;
                doNormalPlayLogic();
            }
        }
    }

    /**
     * Each time more than 0.14 s has built up, the next expected direction is taken and jumped
     * without any check, which keeps directionPath in step. Each jump adds 3 score and 1 satiety.
     * 25 jumps take about 3.5 s and add 75 score, then the game pauses the timer and waits in
     * CONTINUE.
     */
    private void doAutoPlayLogic() {
        elapsedTime += Gdx.graphics.getDeltaTime();
        if (elapsedTime > AJ_DELAY) {
            player.jump(directionPath.removeFirst());
            aJCount++;
            score+=3;
            satietyLevel = MathUtils.clamp(satietyLevel + 1f, 0f, 100f);
            elapsedTime = 0f;

            if (aJCount == AUTO_JUMP_NUM) {
                autoPlayPoints = 0;
                aJCount = 0;
                timeHandler.setRunnable(false);
                playState = PlayState.CONTINUE;
            }
        }
    }


    /**
     * Returns the index of the first fly whose hit test succeeds at the world point, or -1 if none
     * does.
     */
    private int hitMotionActor(float x, float y) {
        int i;
        for (i = 0; i < flyActors.size; i++)
            if (flyActors.get(i).hit(x,y,true) != null)
                return i;
        return -1;
    }

    /**
     * Hitting a fly takes priority over jumping and returns early. That skips this frame's clamp
     * and fall check, so satiety may stay above 100 until the next frame. The fly test uses world
     * coordinates from camera.unproject, while the jump direction uses raw screen coordinates.
     */
    private void doNormalPlayLogic() {
        satietyLevel -= Gdx.graphics.getDeltaTime() * 8f;
        boolean jumped = false;
        if (Gdx.input.justTouched()) {
            touchPos.set(Gdx.input.getX(), Gdx.input.getY());
            worldTouchPos.set(touchPos,0);
            camera.unproject(worldTouchPos);

            int mActorIndex = hitMotionActor(worldTouchPos.x,worldTouchPos.y);
            if (mActorIndex >= 0) {
                player.eatFlyActor(flyActors.get(mActorIndex));
                flyActors.removeIndex(mActorIndex);
                satietyLevel += 20f;
                autoPlayPoints = MathUtils.clamp(autoPlayPoints + 1, 0, NEEDED_POINTS);
                return;
            } else if (!player.isBusy()) {
                Direction dir = PlayerController.getDirection(touchPos);
                jumped = player.jump(dir);
                // A wrong direction ends the game right away, and the 3 points are not added.
                if (!checkDir(dir)) {
                    gameOver = true;
                    return;
                }
            }

            // The switch to AUTOPLAY is only checked on a touch that is not a fly hit. So the
            // touch after the tenth fly starts autoplay.
            if (autoPlayPoints == NEEDED_POINTS)
                playState = PlayState.AUTOPLAY;
        }

        satietyLevel = MathUtils.clamp(satietyLevel, 0f, 100f);

        if (fVisMainPlatform.getY() > player.getY() || satietyLevel == 0)
            gameOver = true;
        else if (jumped)
            score += 3;
    }

    /**
     * NULL counts as correct and, through short-circuiting, leaves directionPath untouched. Any
     * other direction pops the head.
     */
    private boolean checkDir(Direction dir) {
        return dir == Direction.NULL || dir == directionPath.removeFirst();
    }

    /**
     * Gives 1 with chance 1/2, 2 with 1/4, and 3 or 4 with 1/8 each.
     */
    private int randomPathNumber() {
        return MathUtils.randomBoolean() ? 1 : MathUtils.randomBoolean() ? 2 : MathUtils.randomBoolean() ? 3 : 4;
    }

    public void updateWorld(float delta) {
        // A new row is revealed whenever the newest visible main platform is less than four step
        // heights above the player.
        if (visiblePlatforms.last().first().getY() - player.getY() < Direction.RIGHT.getShift().y * 4) {
            // Generates n platforms in dir, pushes n matching directions, sometimes adds a fork,
            // then flips dir for the next run.
            if (invisibleMainPlatforms.size == 0) {//generate

                int n = randomPathNumber();
                addDirections(directionPath,dir,n );

                StraightPathGenerator.generate(invisibleMainPlatforms, lastPos, n, dir);

                if (invisibleMainPlatforms.size > 1 && MathUtils.random.nextBoolean()) {
                    Queue<Platform> fork = new Queue<>();

                    // add changes lastPos in place, and pos is the same vector. The main run was
                    // already generated from it, and lastPos is reassigned just below. After the
                    // first run, dir.opposite() is the previous run's direction, so the fork
                    // carries on straight past the turn: one BadPlatform followed by 0 to 3 path
                    // platforms.
                    Vector2 pos = lastPos.add(dir.opposite().getShift());
                    fork.addLast(new BadPlatform(pos));
                    StraightPathGenerator.generate(fork, pos, MathUtils.random(0, 3), dir.opposite());
                    invisibleForkPlatforms.add(fork);
                }

                lastPos = invisibleMainPlatforms.last().getPosition();
                dir = dir.opposite();
            }


            Array<Platform> newVisiblePlatforms = getNewVisiblePlatforms();

            visiblePlatforms.addLast(newVisiblePlatforms);

            appear(newVisiblePlatforms);
        }


        // The fish check opens when time mod 2 lies in [0.01, 0.05]. random(1) gives 0 or 1, so
        // each frame in that window has a 50 percent chance. At 60 fps that is about 2 frames
        // every 2 seconds.
        float s = getSeconds() % 2;

        if (getSeconds() > 0.5 && s >= 0.01 && s <= 0.05 && MathUtils.random(1) == 0) {
            float x = player.getX() + MathUtils.random(-520, 520);
            float y = player.getY() + MathUtils.random(-100, 850);
            jFishBody.setPosition(x, y);

            // Each fish spot is tested against all stage actors before a fish is added.
            if (!isCollision(jFishBody))
                gameStage.addActor(new JumpingFish(x, y),0);
        }


        // The oldest row dies when the timer fires or when its main platform is more than four
        // step heights below the player. fVisMainPlatform then moves to the next row.
        if (timeHandler.isDeadTime(delta) || -visiblePlatforms.first().get(0).getY() + player.getY() > distToLastPlatform * 2) {
            Array<Platform> platforms = visiblePlatforms.removeFirst();
            fVisMainPlatform = visiblePlatforms.first().first();

            for (Platform platform : platforms) {
                platform.dead();
            }
        }

        // A fly more than 340 units below the bottom of the view is removed, and its loss resets
        // the fly points to 0.
        for (int i = 0; i < flyActors.size; i++) {
            final MotionActor actor = flyActors.get(i);
            if (actor.getY() < camera.position.y - camera.viewportHeight / 2 - 340) {
                actor.remove();
                flyActors.removeIndex(i);
                autoPlayPoints = 0;
            }
        }
    }

    /**
     * Spawns a wave only when no flies are left. Each fly starts 1000 above lastPos and 450 to the
     * side, scaled by MathHelper.sign of a coin. The motion vector points from that start to a
     * spot 300 to 600 above lastPos and within 100 sideways of it. With x0 450, a target x of 50
     * and a target y of 400, the vector is (-400, -600).
     */
    private Timer.Task spawnDragonflyTask() {
        return new Timer.Task() {

            @Override
            public void run() {
                if (flyActors.size == 0) {
                    int n = randomDragonflyNumber();
                    for (int i = 0; i < n; i++) {
                        float x0 = MathHelper.sign(MathUtils.random.nextBoolean()) * 450;
                        float y0 = 1000;

                        Vector2 to = new Vector2(MathUtils.random(-100, 100) - x0, MathUtils.random(300, 600) - y0);
                        DragonFlyActor actor = new DragonFlyActor(new FlyMotionEquation(lastPos.x + x0, lastPos.y + y0, to));

                        flyActors.add(actor);
                        gameStage.addActor(actor);
                    }
                }
            }
        };
    }


    /**
     * Gives one fly 80 percent of the time and two flies otherwise.
     */
    private int randomDragonflyNumber() {
        return MathUtils.randomBoolean(0.8f) ? 1 : 2;
    }

    private static void addDirections(Queue<Direction> dirs, Direction dir, int n) {
        for(int i = 0; i < n; i++)
            dirs.addLast(dir);
    }

    /**
     * Casts every stage actor, so all of them must be MyActor instances.
     */
    private boolean isCollision(Rectangle rect) {
        for (Actor actor : gameStage.getActors()) {
            if (((MyActor) actor).isCollision(rect))
                return true;
        }
        return false;
    }

    /**
     * Untruncated time in seconds; getTime gives the truncated value.
     */
    public float getSeconds() {
        return time;
    }

    private static boolean isCollision(Array<Platform> platforms, Hummock hummock) {
        for (Platform platform : platforms) {
            if (platform.isCollision(hummock))
                return true;
        }
        return false;
    }

    private void appear(Array<Platform> platforms) {
        for (Platform platform : platforms) {
            gameStage.addActor(platform,1);
            platform.appear();
        }
    }

    /**
     * Requires at least one hidden main platform, which updateWorld ensures by generating a run of
     * at least 1 first. The main platform goes to index 0. Fork queues already empty are dropped
     * through the iterator, while a fork emptied by this call is dropped on the next one.
     */
    private Array<Platform> getNewVisiblePlatforms() {
        Array<Platform> newVisiblePlatforms = new Array<>();

        Platform firstInvisMainPlatform = invisibleMainPlatforms.removeFirst();

        newVisiblePlatforms.add(firstInvisMainPlatform);

        Iterator<Queue<Platform>> iterator = invisibleForkPlatforms.iterator();

        while (iterator.hasNext()) {
            Queue<Platform> queue = iterator.next();

            if (queue.size > 0)
                newVisiblePlatforms.add(queue.removeFirst());
            else
                iterator.remove();
        }

        return newVisiblePlatforms;
    }


    /**
     * Stopping the timer halts the dragonfly task.
     */
    public void dispose() {
        gameStage.dispose();
        timer.stop();
    }
}
