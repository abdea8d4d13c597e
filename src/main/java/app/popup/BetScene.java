/*
 * Lets the player pick a table bet from chip buttons and a player count between 2 and 6, then
 * starts gameplay with those values. The constructor builds the fixed widgets first, then the
 * chips, whose x depends on betNumberPanel, and then binds the other buttons. The selection state
 * and the labels are static, so every instance shares them and the player count carries over from
 * one popup to the next. A chip click or onShow moves a particle highlight onto a chip. The go
 * button copies the chosen bet and count into GameData before it switches to the gameplay screen.
 */
package app.popup;

import app.base.BaseScene;
import app.base.SceneListener;
import app.core.Engine;
import app.data.GameData;
import app.effect.ParticleEffect;
import app.game.CardDealer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.ui.ButtonActor;
import widget.LabelFactory.LabelBuilder;

import java.util.ArrayList;
import java.util.List;

public class BetScene extends BaseScene<BetScene> implements SceneListener {
	/**
	 * Only the arrow buttons change this value, and they keep it within 2 to 6.
	 */
	private static int playerCount = 6; // start with "6" value
	/**
	 * Set to 10000 when the first chip is affordable, and again on every show, where the highlight
	 * returns to the first chip; 0 at start.
	 */
	private static long selectedBet; // will store the selected bet at a time

	private static List<ButtonActor> chipButtons = new ArrayList<>();

	private static Label chooseTableLabel;
	private static Label currentMoneyLabel;
	private static Label playersLabel;
	private static Label betAmountLabel;
	private static Label enterLabel;

	private static Label moneyValueLabel;
	private static Label playerCountLabel;

	private ButtonActor panel;

	private ButtonActor closeButton;
	private ButtonActor titleImage;

	private ButtonActor moneyFrame;
	private ButtonActor playerCountFrame;
	private ButtonActor betNumberPanel;
	private ButtonActor goButton;
	private ButtonActor rightArrowButton;
	private ButtonActor leftArrowButton;

	/**
	 * Created lazily by whichever comes first, a chip click or onShow, and reused for every later
	 * highlight.
	 */
	ParticleEffect betSelector = null;

	public BetScene() {
		super(true);
		setListener(this);
		buildUi();
		addChipButtons();
		bindButtons();
	}

	/**
	 * Builds up to six chips in ascending value, three per row, using the balance at construction
	 * time. Because the values rise, the loop stops at the first chip the player cannot afford.
	 * For example, with 75000 held, the 10000, 20000 and 50000 chips appear and the loop ends at
	 * 100000.
	 */
	private void addChipButtons() {
		int cursor = 0;
		long bet;
		String regionName;

		// Rows start 5 units inside the bet panel. Each chip sits at initX + cursor * 75 + 6, so
		// the chips in a row are 75 units apart.
		long initX = (long) (betNumberPanel.getX() + 5f);
		long initY = 263;
		// The list is static, so a popup built again drops the chips of the one before.
		chipButtons.clear();

		for (int i = 0; i < 6; i++) {
			// The fourth chip starts the second row: y drops from 263 to 194 and the column cursor
			// returns to 0.
			if (i == 3) {
				initY = 194;
				cursor = 0;
			}

			switch (i) {
				case 0:
					bet = 10_000;
					regionName = "chip_10k";
					break;

				case 1:
					bet = 20_000;
					regionName = "chip_20k";
					break;

				case 2:
					bet = 50_000;
					regionName = "chip_50k";
					break;

				case 3:
					bet = 100_000;
					regionName = "chip_100K";
					break;

				case 4:
					bet = 200_000;
					regionName = "chip_200k";
					break;

				default:
					bet = 500_000;
					regionName = "chip_500k";
					break;
			}

			if (bet <= GameData.money) {
				ButtonActor chip = CardDealer.newSpriteAt(regionName, initX + (cursor * 75) + 6, initY + 5);
				chipButtons.add(chip);

				if(i == 0) {
					selectedBet = bet;
				}

				// The inner listener class needs a final copy made on each pass, because bet
				// changes every time round the loop.
				final long value = bet;

				chip.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						Engine.sounds().play("btn_click");
						super.clicked(event, x, y);

						if (betSelector == null) {
							betSelector = Engine.getEffect("select_bet.p");
						}

						betSelector.start();
						// Centers the highlight at an offset of 26, 27 from the chip's origin.
						// onShow uses 28 for the y offset.
						betSelector.start(content, chip.getX()+26, chip.getY()+27, 1.35f, 0.1f);

						selectedBet = value;
					}
				});

				content.addActor(chip);
				cursor++;
			} else {
				break;
			}
		}
	}

	@Override
	public void onShow() {
		super.onShow();
		// Only the money text is refreshed here. The chips keep the set built when the scene was
		// constructed.
		moneyValueLabel.setText(String.format("$%s", CardDealer.formatChips(GameData.money)));
		Engine.getStage().show(this);

		if (betSelector == null) {
			betSelector = Engine.getEffect("select_bet.p");
		}

		// The menu opens this popup only with 10000 or more, so the first chip is affordable.
		selectedBet = 10_000;
		// If the balance was below 10000 at construction, no chip exists and no highlight is
		// started.
		if(chipButtons.size() > 0) {
			betSelector.start();
			betSelector.start(content, chipButtons.get(0).getX()+26, chipButtons.get(0).getY()+28, 1.35f, 0.1f);
		}
	}

	public void bindButtons() {
		closeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Engine.sounds().play("btn_click");
				close();
			}
		});

		leftArrowButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Engine.sounds().play("btn_click");

				// The count stops at 2. A click at 2 only writes the same text again.
				if (playerCount > 2) {
					playerCount--;
				}
				playerCountLabel.setText(String.valueOf(playerCount));
			}
		});

		rightArrowButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Engine.sounds().play("btn_click");

				// Caps the count at 6 on the way up.
				if (playerCount < 6) {
					playerCount++;
				}

				playerCountLabel.setText(String.valueOf(playerCount));
			}
		});

		goButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Engine.sounds().play("btn_click");

				// The selection reaches gameplay through these shared GameData fields, written
				// before the screen changes.
				GameData.bet = selectedBet;
				GameData.playerCount = playerCount;

				Engine.getScreens().setScreen("gameplay_scene");
			}
		});
	}

	@Override
	public void close() {
		super.dismiss();
		super.remove();
	}

	public void buildUi() {
		float centerX;
		
		// centerX divides the popup: the go button's right edge sits on it, and the frames start
		// 50 units to its right.
		centerX = Engine.getStage().getWidth()/2f;

		// Topmost widgets
		panel = CardDealer.newSpriteAt("pn_choose", 302f, 104);
		panel.setX(centerX - panel.getWidth() / 2f);
		content.addActor(panel);

		titleImage = CardDealer.newSpriteAt("title", 303f, 516f);
		titleImage.setX(centerX - titleImage.getWidth() / 2f);
		content.addActor(titleImage);

		closeButton = CardDealer.newSpriteAt("btn_close", 877, 528);
		closeButton.setX(titleImage.getX()
				+ titleImage.getWidth() - closeButton.getWidth() - 10f);
		content.addActor(closeButton);

		// Game selection area
		moneyFrame = CardDealer.newSpriteAt("frm_choose", 630f, 438);
		moneyFrame.setX(centerX+50);
		content.addActor(moneyFrame);

		playerCountFrame = CardDealer.newSpriteAt("frm_choose", 630f, 365);
		playerCountFrame.setX(centerX+50);
		content.addActor(playerCountFrame);

		betNumberPanel = CardDealer.newSpriteAt("pn_numb_bet", 630f, 174);
		betNumberPanel.setX(centerX+50);
		content.addActor(betNumberPanel);

		goButton = CardDealer.newSpriteAt("btn_go", 370, 171f);
		goButton.setX(centerX - goButton.getWidth());
		content.addActor(goButton);

		rightArrowButton = CardDealer.newSpriteAt("right_arrow",793 , 369);
		// The arrows sit at the two ends of the player count frame, with the right arrow flush
		// with the frame's right edge.
		rightArrowButton.setX(playerCountFrame.getX() + playerCountFrame.getWidth() - rightArrowButton.getWidth());
		content.addActor(rightArrowButton);

		leftArrowButton = CardDealer.newSpriteAt("left_arrow",637, 369);
		leftArrowButton.setX(playerCountFrame.getX());
		content.addActor(leftArrowButton);

		// Secondary widgets
		chooseTableLabel = new LabelBuilder("CHỌN BÀN", "font_lieng").build();
		// setPosition supplies the y. The setX that follows replaces the x, here to center the
		// heading on the stage.
		chooseTableLabel.setPosition(478, 497);
		chooseTableLabel.setFontScale(0.7f);
		chooseTableLabel.setX(centerX - chooseTableLabel.getPrefWidth() / 2f);
		content.addActor(chooseTableLabel);

		currentMoneyLabel = new LabelBuilder("TIỀN HIỆN TẠI", "font_lieng").build();
		currentMoneyLabel.setPosition(337, 407);
		currentMoneyLabel.setFontScale(0.5f);
		// The three caption labels share the go button's left x, so they form a column to the left
		// of the frames.
		currentMoneyLabel.setX(goButton.getX());
		content.addActor(currentMoneyLabel);

		playersLabel = new LabelBuilder("NGƯỜI CHƠI", "font_lieng").build();
		playersLabel.setPosition(337, 334);
		playersLabel.setFontScale(0.5f);
		playersLabel.setX(goButton.getX());
		content.addActor(playersLabel);

		betAmountLabel = new LabelBuilder("MỨC CƯỢC", "font_lieng").build();
		betAmountLabel.setPosition(337, 261);
		betAmountLabel.setFontScale(0.5f);
		betAmountLabel.setX(goButton.getX());
		content.addActor(betAmountLabel);

		enterLabel = new LabelBuilder("VÀO", "font_lieng").build();
		enterLabel.setPosition(428, 159);
		enterLabel.setFontScale(0.5f);
		enterLabel.setX(goButton.getX() + goButton.getWidth() / 2 - enterLabel.getPrefWidth() / 2);
		content.addActor(enterLabel);

		moneyValueLabel = new LabelBuilder(String.format("$%s", CardDealer.formatChips(GameData.money)),
				"font_lieng").build();
		moneyValueLabel.setPosition(676, 410);
		moneyValueLabel.setFontScale(0.5f);
		// The value labels are centered in their frames by the preferred width of the text they
		// hold at build time.
		moneyValueLabel.setX(moneyFrame.getX() + moneyFrame.getWidth() / 2 - moneyValueLabel.getPrefWidth() / 2);
		content.addActor(moneyValueLabel);

		playerCountLabel = new LabelBuilder(String.valueOf(playerCount), "font_lieng").build();
		playerCountLabel.setPosition(725, 334);
		playerCountLabel.setFontScale(0.5f);
		playerCountLabel.setX(playerCountFrame.getX() + playerCountFrame.getWidth() / 2 - playerCountLabel.getPrefWidth() / 2);
		content.addActor(playerCountLabel);
	}
}
