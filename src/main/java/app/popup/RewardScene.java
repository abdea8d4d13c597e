/*
 * Shows the amount just won, reward times rewardMultiplier from GameData, with a coin sound and a
 * particle effect. It then refreshes the gameplay scene and the main menu. The close button
 * dismisses and removes the popup.
 */
package app.popup;

import app.base.BaseScene;
import app.base.SceneListener;
import app.core.Engine;
import app.data.GameData;
import app.game.CardDealer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.menu.GameScene;
import app.menu.MainMenuScreen;
import app.ui.ButtonActor;
import widget.LabelFactory.LabelBuilder;

public class RewardScene extends BaseScene<RewardScene> implements SceneListener {
	private ButtonActor closeButton;
	private Label coinLabel;

	public RewardScene() {
		super(true);
		setListener(this);
		initWidgets();
		bindCloseButton();
	}

	/**
	 * Both casts require the screens registered under these names to be a GameScene and a
	 * MainMenuScreen. Any other type throws ClassCastException here.
	 */
	private static void refreshScenes() {
		GameScene gameScene = (GameScene) Engine.getScreens().get("gameplay_scene");
		gameScene.prepareRound();

		MainMenuScreen mainMenuScreen = (MainMenuScreen) Engine.getScreens().get("start_scene");
		mainMenuScreen.updateMoneyLabel();
	}

	@Override
	public void onShow() {
		super.onShow();
		Engine.sounds().play("reward_coin");
		// The product is printed without digit grouping: a reward of 100000 with multiplier 1
		// gives "+$100000".
		coinLabel.setText(String.format("+$%s", (GameData.reward * GameData.rewardMultiplier)));
		// Recentered on every show because the text width changes with the amount.
		coinLabel.setPosition(Engine.getStage().getWidth() / 2f - coinLabel.getPrefWidth() / 2f,
				320);
		// The effect is centered horizontally on the stage and vertically on the label, 10 units
		// lower.
		Engine.getEffect("comingsoon.p").start(content,
				Engine.getStage().getWidth() / 2f,
				coinLabel.getY() + coinLabel.getPrefHeight() / 2 - 10f,
				1.5f,
				0f);

		Engine.getEffect("comingsoon.p").start();

		Engine.getStage().show(this);
		// The gameplay and menu refresh runs after the popup is shown, on the same thread.
		refreshScenes();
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

	public void initWidgets() {
		closeButton = CardDealer.newSpriteAt("btn_close",
				Engine.getStage().getWidth() - 200, 550);

		content.addActor(closeButton);

		// Starts empty; onShow fills in the text and positions it.
		coinLabel = new LabelBuilder("", "font_lieng").build();
		coinLabel.setScale(1);
		content.addActor(coinLabel);
	}

	@Override
	public void close() {
		super.dismiss();
		remove();
	}
}
