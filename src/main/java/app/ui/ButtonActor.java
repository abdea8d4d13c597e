package app.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * An atlas picture that the game places, animates and listens to as a button.
 */
public class ButtonActor extends Image {
    public ButtonActor(TextureRegion region) {
        super(region);
    }

    public void setAlpha(float alpha) {
        getColor().a = alpha;
    }
}
