/*
 * Shows a popup offering a fixed 100000 coin top-up for watching a rewarded ad. The constructor
 * builds the widgets before it attaches listeners, because bindListeners uses the buttons that
 * buildLayout creates. onShow hands the scene to the stage. The close button and the ad button
 * both end in close, which dismisses and detaches the popup. The ad button's handler writes the
 * new balance and the reward fields into GameData and then opens the "addCoin" dialog.
 */
package app.popup;

import app.base.BaseScene;
import app.base.SceneListener;
import app.core.Engine;
import app.data.GameData;
import app.game.CardDealer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.ui.ButtonActor;
import widget.LabelFactory.LabelBuilder;

public class AdRewardScene extends BaseScene<AdRewardScene> implements SceneListener {

	private ButtonActor panel;
	private ButtonActor closeButton;
	private ButtonActor watchAdButton;
	private ButtonActor titleImage;

	private Label currentCoinLabel;
	private Label watchAdLabel;
	private Label rewardLabel;
	private Label betLabel;

	public AdRewardScene() {
		super(false);
		setListener(this);
		buildLayout();
		bindListeners();
	}

	@Override
	public void onShow() {
		super.onShow();
		Engine.getStage().show(this);
	}

	public void bindListeners() {
		closeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Engine.sounds().play("btn_click");
				close();
			}
		});

		watchAdButton.addListener(new ClickListener() {
			private void addRewardCoins() {
				// The compound assignment adds 100000 to the shared balance first and passes the
				// new total to saveMoney, so a balance of 250000 is saved as 350000.
				GameData.saveMoney(GameData.money += 100000);
				// RewardScene shows reward times rewardMultiplier, so this pair makes that popup
				// read +$100000.
				GameData.reward = 100000L;
				GameData.rewardMultiplier = 1;

				Engine.getDialogs().open("addCoin");
				close();
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Engine.sounds().play("btn_click");

				// An ad is requested only when the settings flag is on, and its completion
				// callback is empty. The grant below is posted either way.
				if (Engine.settings().adsEnabled) {
					Engine.showRewardedAd(() -> { });
				}

				// the reward is granted later on the engine's own queue
				Engine.post(() -> addRewardCoins());

			}
		});
	}

	/**
	 * Sets up all the positions and sizes of ui components of this scene
	 * when it first get lauched.
	 */
	public void buildLayout() {
		float centerX;

		// Topmost widgets
		panel = CardDealer.newSpriteAt("pn", 302f, 135);
		// centerX comes from the stage width, so every widget is centered for the stage size at
		// the time the scene is built.
		centerX = Engine.getStage().getWidth() / 2f;
		// centerX is reused by every widget below. The x values passed to newSpriteAt are
		// replaced by these setX calls.
		panel.setX(centerX - panel.getWidth() / 2f);
		content.addActor(panel);

		titleImage = CardDealer.newSpriteAt("title", 303f, 478f);
		titleImage.setX(centerX - titleImage.getWidth() / 2f);
		content.addActor(titleImage);

		Label titleText = new LabelBuilder("Quảng cáo", "font_lieng").align(1)
				.touchable(Touchable.disabled).alpha(0.7f).build();

		// Centers the title text over the title image by its preferred width and places it 3 units
		// above the image's bottom edge.
		titleText.setPosition(
				titleImage.getX() + titleImage.getWidth() / 2 - titleText.getPrefWidth() / 2,
				titleImage.getY() + 3);

		content.addActor(titleText);

		closeButton = CardDealer.newSpriteAt("btn_close", 877, 490);
		// Puts the close button inside the title image's right edge, with a 10 unit margin.
		closeButton.setX(titleImage.getX()
				+ titleImage.getWidth() - closeButton.getWidth() - 10f);

		content.addActor(closeButton);

		// Second row middle widget and senondary widgets
		watchAdButton = new ButtonActor(Engine.getAtlas().findRegion("icon_ads"));
		watchAdButton.setPosition(centerX - watchAdButton.getWidth() / 2, 178);
		content.addActor(watchAdButton);

		currentCoinLabel = new LabelBuilder("Số tiền hiện tại của bạn", "font_lieng").build();
		currentCoinLabel.setFontScale(0.5f);
		// Each text row is centered by subtracting half its preferred width, so the 0.5 font scale
		// must be set first. The rows step down by 40, from 370 to 250.
		currentCoinLabel.setPosition(centerX - currentCoinLabel.getPrefWidth() / 2, 370);
		content.addActor(currentCoinLabel);

		betLabel = new LabelBuilder("DƯỚI mức cược.", "font_lieng").build();
		betLabel.setFontScale(0.5f);
		betLabel.setPosition(centerX - betLabel.getPrefWidth() / 2, 330);
		content.addActor(betLabel);

		watchAdLabel = new LabelBuilder("Xem quảng cáo để nhận thêm", "font_lieng").build();
		watchAdLabel.setFontScale(0.5f);
		watchAdLabel.setPosition(centerX - watchAdLabel.getPrefWidth() / 2, 290);
		content.addActor(watchAdLabel);

		rewardLabel = new LabelBuilder("$100.000", "font_lieng").build();
		rewardLabel.setFontScale(0.5f);
		rewardLabel.setPosition(centerX - rewardLabel.getPrefWidth() / 2, 250);
		content.addActor(rewardLabel);
	}

	@Override
	public void close() {
		super.dismiss();
		remove();
	}
}
