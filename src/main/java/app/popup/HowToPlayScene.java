/*
 * Shows a full-stage page holding one "howToPlay" image that scrolls vertically, with a close
 * button that dismisses and removes the popup. The constructor sizes the scene to the stage before
 * it builds the content, which uses that height to center the pane.
 */
package app.popup;

import app.base.BaseScene;
import app.base.SceneListener;
import app.core.Engine;
import app.game.CardDealer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.ui.ButtonActor;

public class HowToPlayScene extends BaseScene<HowToPlayScene> implements SceneListener {

	private ButtonActor closeButton;
	private ButtonActor howToPlayImage;

	Table howToPlayTable;

	ScrollPane contentPane;

	public HowToPlayScene() {
		super(false);
		setSize(Engine.getStage().getWidth(), Engine.getStage().getHeight());
		setListener(this);
		buildContent();
		bindCloseButton();
	}

	@Override
	public void onShow() {
		super.onShow();
		Engine.getStage().show(this);
	}

	public void bindCloseButton() {
		closeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Engine.sounds().play("btn_click");
				close();
			}
		});
	}

	/**
	 * Sets up table and panes.
	 */
	public void buildContent() {
		howToPlayImage = new ButtonActor(Engine.getAtlas().findRegion("howToPlay"));
		howToPlayTable = new Table();
		howToPlayTable.add(howToPlayImage);
		// pack sizes the table to the image, so the scroll pane knows the full height it can
		// scroll through.
		howToPlayTable.pack();
		howToPlayTable.layout();

		contentPane = new ScrollPane(howToPlayTable);
		contentPane.setSize(Engine.getStage().getWidth(), Engine.getStage().getHeight());
		contentPane.setX(Engine.getStage().getWidth() / 2f - contentPane.getWidth() / 2f);
		// getHeight is the stage height set in the constructor and the pane has the same height,
		// so y works out to 0. x likewise works out to 0.
		contentPane.setY(getHeight() / 2f - contentPane.getHeight() / 2f);
		content.addActor(contentPane);
		// Horizontal scrolling is turned off and vertical scrolling stays on.
		contentPane.setScrollingDisabled(true, false);

		// Added after the pane, so it is drawn on top of it and, in scene2d, receives touches
		// before the pane does.
		closeButton = CardDealer.newSpriteAt("btn_close", Engine.getStage().getWidth() - 180, 550);
		content.addActor(closeButton);
	}

	@Override
	public void close() {
		super.dismiss();
		remove();
	}
}
