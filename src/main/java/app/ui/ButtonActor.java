package app.ui;

import i2.Image;

import p1.TextureRegion;

/**
 * An atlas picture that the game places, animates and listens to as a button.
 */
public class ButtonActor extends Image {
    public ButtonActor(TextureRegion region) {
        super(region);
    }
}
