/*
 * Holds one current game phase as static state, starting at START; screens poll it to choose
 * transitions.
 */
package com.calleza.tapfrog.states;

public class GameStates {

    public enum States {
        START, PLAY, GAMEOVER
    }

    private GameStates() {
    }

    private static States state = States.START;

    public static void setState(States st) {
        state = st;
    }

    public static States getState() {
        return state;
    }
}
