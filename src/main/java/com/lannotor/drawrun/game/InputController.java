package com.lannotor.drawrun.game;

import com.badlogic.gdx.InputAdapter;

/**
 * The screens' touch handler: they override touchDown, touchUp and touchDragged and call super,
 * which takes no action.
 */
public class InputController extends InputAdapter {
}
