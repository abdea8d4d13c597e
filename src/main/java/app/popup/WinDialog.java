/*
 * Shows the win popup over the stage: each onShow resets the content group, swaps in a fresh logo
 * with a particle burst, and hands the staged pop-in animations to startAnimations, which also
 * counts the money label up from zero. Panels and listeners are built once in the constructor and
 * reused on every show. The go button runs a rewarded ad whose callback credits the extra
 * winnings, saves money, refreshes the gameplay and start screens and counts the label up again;
 * closing, by button or after a reward, shrinks content to zero before close dismisses and removes
 * the dialog.
 */
package app.popup;

import app.core.Engine;

import app.data.GameData;

import app.effect.ParticleEffect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.menu.GameScene;
import app.menu.MainMenuScreen;

import app.base.BaseScene;
import app.base.SceneListener;

import app.game.CardDealer;

import widget.CallbackAction;
import widget.LabelFactory;

/**
 * Win popup: shows a logo chosen by GameData.rewardLevel, counts the winnings up, and offers a
 * rewarded ad that multiplies them.
 */
public class WinDialog extends BaseScene<WinDialog> implements SceneListener {
    private Image winLogo;
    private Image closeButton;
    private Image chipIcon;
    private Image adsIcon;
    private Image goButton;
    private Label moneyLabel;
    private Label multiplierLabel;
    private Group moneyPanel;
    private Group adPanel;

    public WinDialog() {
        super(false);
        setListener(this);
        buildLayout();
        bindListeners();
    }

    /**
     * increment is the total change per unit of divisor; each update adds increment * delta / 2,
     * truncated to int but at least 1. From 0 to 1000 with divisor 2, increment is 500 and a delta
     * of 0.02 adds 5.
     */
    private CallbackAction createCountUpAction(final Label label, final long from, final long to, final float divisor) {
        System.out.println(String.format("calculateScoreAction from %s to %s", from, to));
        return CallbackAction.of(new CallbackAction.Callback() {
            long increment;
            long current;

            {
                increment = (long) ((to - from) / divisor);
                current = from;
            }

            @Override
            public boolean update(float delta, Actor actor) {
                // The step is floored at 1 so a small increment still advances; since each second
                // adds about increment / 2, a count takes about 2 * divisor seconds when the floor
                // does not dominate, so divisor 2 gives about 4 seconds.
                int step = Math.max(1, (int) (increment * (delta / 2.0f)));
                current += step;

                // Ends once current reaches to, then writes to itself so an overshoot is never
                // shown; true is returned only here.
                if (current >= to) {
                    current = to;
                    label.setText(String.format("$%s", to));
                    label.setPosition(chipIcon.getX() + chipIcon.getWidth() + 10F, 0);
                    return true;
                }

                label.setText(String.format("$%s", current));
                // Keeps the label 10 right of the chip icon and at y 0 of moneyPanel on every
                // update.
                label.setPosition(chipIcon.getX() + chipIcon.getWidth() + 10F, 0);
                return false;
            }
        });
    }

    private void closeDialog() {
        close();
    }

    private void addWinLogo() {
        content.addActor(winLogo);
    }

    @Override
    public void onShow() {
        super.onShow();
        // Clearing actions and restoring scale 1 undo the scale-out that scheduleClose leaves on
        // content; without them a dialog closed that way would reopen at scale 0, invisible.
        content.clearActions();
        content.setScale(1.0F);
        content.setOrigin(1);

        // Takes out the logo from a previous show so logos do not stack in content.
        if (winLogo != null) {
            content.removeActor(winLogo);
        }

        // rewardLevel 1 picks "logo_winner" and any other value "big_win"; the X set here is
        // replaced by the centering line below.
        if (GameData.rewardLevel == 1) {
            winLogo = new Image(Engine.getAtlas().findRegion("logo_winner"));
            winLogo.setPosition(324.0F, 410.0F);
        } else {
            winLogo = new Image(Engine.getAtlas().findRegion("big_win"));
            winLogo.setPosition(192.0F, 382.0F);
        }

        winLogo.setX(Engine.getStage().getWidth() / 2.0F - winLogo.getWidth() / 2.0F);

        ParticleEffect particle = Engine.getEffect("EFF_VEG_APERTURE02.p");
        // Starts the particle in content at the logo's center, 30 lower.
        particle.start(
                content,
                winLogo.getX() + winLogo.getWidth() / 2.0F,
                winLogo.getY() + winLogo.getHeight() / 2.0F - 30.0F,
                1.0F,
                1.0E-4F);

        Engine.getEffect("EFF_VEG_APERTURE02.p").start();

        content.addAction(
                Actions.sequence(Actions.delay(2.0E-4F), Actions.run(() -> WinDialog.this.addWinLogo()))
        );

        // The label starts empty; the count-up queued in startAnimations fills it from 0.4 seconds
        // on.
        moneyLabel.setText("");
        multiplierLabel.setText(String.format("X%s Tiền Thắng", GameData.winMultiplier));

        Engine.getStage().addActor(this);

        // Scales go to 0 so startAnimations can pop each element in; origins at the center (Align
        // value 1) make them grow from the middle.
        winLogo.setScale(0.0F);
        winLogo.setOrigin(1);
        moneyPanel.setOrigin(1);
        moneyPanel.setScale(0.0F);
        adsIcon.setOrigin(1);
        goButton.setOrigin(1);
        // Re-enables the go button that claimReward disables, so each show offers the reward once.
        goButton.setTouchable(Touchable.enabled);
        multiplierLabel.setOrigin(1);
        adPanel.setScale(0.0F);

        startAnimations();
    }

    /**
     * Staggers the logo at 0.1 s, the money panel at 0.4 s and the ad panel at 0.6 s; each grows
     * to 1.2 over 0.2 s and settles at 1.0 over another 0.2 s, and the money count-up starts with
     * the panel's pop at 0.4 s.
     */
    void startAnimations() {
        winLogo.addAction(
                Actions.sequence(
                        Actions.delay(0.1F),
                        Actions.scaleTo(1.2F, 1.2F, 0.2F),
                        Actions.scaleTo(1.0F, 1.0F, 0.2F)));

        moneyPanel.addAction(
                Actions.sequence(
                        Actions.delay(0.4F),
                        Actions.scaleTo(1.2F, 1.2F, 0.2F),
                        Actions.scaleTo(1.0F, 1.0F, 0.2F)));

        adPanel.addAction(
                Actions.sequence(
                        Actions.delay(0.6F),
                        Actions.scaleTo(1.2F, 1.2F, 0.2F),
                        Actions.scaleTo(1.0F, 1.0F, 0.2F)));

        moneyLabel.addAction(
                Actions.sequence(Actions.delay(0.4F), createCountUpAction(moneyLabel, 0L, GameData.winAmount, GameData.countDuration)));
    }

    public void bindListeners() {
        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                Engine.sounds().play("btn_click");
                // Even with zero delay the 0.3 second shrink runs before the dialog closes.
                scheduleClose(0.0F);
            }
        });

        goButton.addListener(new ClickListener() {
            // Asks the gameplay screen to prepare its round and the start screen to update its
            // money label, so both pick up the new GameData.money.
            private static void refreshScenes() {
                ((GameScene) Engine.getScreens().get("gameplay_scene")).prepareRound();
                ((MainMenuScreen) Engine.getScreens().get("start_scene")).updateMoneyLabel();
            }

            private void claimReward() {
                // Adds only the extra part of the multiplied win: winAmount 100 and multiplier 3
                // add 200, and the label then counts from 100 to 300. Money is saved before the
                // count-up starts, so the credit stands even if the dialog closes first. The go
                // button stays untouchable until the next show, so the reward is paid once.
                goButton.setTouchable(Touchable.disabled);
                GameData.money += GameData.winAmount * (GameData.winMultiplier - 1);
                GameData.saveMoney(GameData.money);
                moneyLabel.clearActions();
                moneyLabel.addAction(createCountUpAction(
                        moneyLabel,
                        GameData.winAmount,
                        GameData.winAmount * GameData.winMultiplier,
                        GameData.countDuration));
                refreshScenes();
                // The count-up takes about 2 * countDuration seconds, so a countDuration above 1.5
                // is cut off by this close.
                scheduleClose(3.0F);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // claimReward runs only through the callback handed to showRewardedAd.
                Engine.showRewardedAd(() -> claimReward());
            }
        });
    }

    @Override
    public void close() {
        super.dismiss();
        remove();
    }

    /**
     * Queued on content, so the clearActions in onShow cancels a pending close; closeDialog runs
     * only after the 0.3 second shrink.
     */
    public void scheduleClose(float delay) {
        content.addAction(
                Actions.sequence(
                        Actions.delay(delay),
                        Actions.scaleTo(0.0F, 0.0F, 0.3F),
                        Actions.run(() -> WinDialog.this.closeDialog())));
    }

    public void buildLayout() {
        content.setSize(Engine.getStage().getWidth(), Engine.getStage().getHeight());

        adPanel = new Group();
        adPanel.setSize(400.0F, 100.0F);

        moneyPanel = new Group();
        moneyPanel.setSize(400.0F, 100.0F);

        closeButton = CardDealer.newSpriteAt("btn_close", Engine.getStage().getWidth() - 180.0F, 550.0F);
        content.addActor(closeButton);

        chipIcon = new Image(Engine.getAtlas().findRegion("chip_win"));
        // Centers the chip vertically in the 100-high panel: a 40-high chip sits at y 30.
        chipIcon.setPosition(0.0F, moneyPanel.getHeight() / 2.0F - chipIcon.getHeight() / 2.0F);
        moneyPanel.addActor(chipIcon);

        // This initial text is replaced with an empty string on every onShow.
        moneyLabel = new LabelFactory.LabelBuilder(String.format("$%s", GameData.winAmount), "font_lieng").build();
        moneyPanel.addActor(moneyLabel);

        adsIcon = new Image(Engine.getAtlas().findRegion("icon_ads"));
        adsIcon.setX(0.0F);
        adPanel.addActor(adsIcon);

        goButton = new Image(Engine.getAtlas().findRegion("btn_go"));
        goButton.setX(adsIcon.getX() + adsIcon.getWidth() + 10.0F);
        adPanel.addActor(goButton);

        multiplierLabel = new LabelFactory.LabelBuilder(
                String.format("X%s Tiền Thắng", GameData.winMultiplier),
                "font_lieng").build();
        multiplierLabel.setFontScale(0.4F);
        // Centers the label under the go button's middle, 6 below the button's y.
        multiplierLabel.setPosition(
                goButton.getX() + goButton.getWidth() / 2.0F - multiplierLabel.getPrefWidth() / 2.0F,
                goButton.getY() - 6.0F);
        adPanel.addActor(multiplierLabel);

        adPanel.setOrigin(1);
        adPanel.setPosition(
                Engine.getStage().getWidth() / 2.0F - adPanel.getWidth() / 2.0F,
                132.0F);

        // Group.addActor first takes an actor out of its current parent, so these three calls only
        // reorder the panel's children, leaving adsIcon drawn last, on top.
        adPanel.addActor(goButton);
        adPanel.addActor(multiplierLabel);
        adPanel.addActor(adsIcon);

        moneyPanel.setOrigin(1);
        moneyPanel.setPosition(
                Engine.getStage().getWidth() / 2.0F - moneyPanel.getWidth() / 2.0F,
                279.0F);

        content.addActor(adPanel);
        content.addActor(moneyPanel);
    }
}
