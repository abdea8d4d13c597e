package app.popup;

import app.core.Engine;

import app.data.GameData;

import app.effect.ParticleEffect;

import g2.e_2;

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
    private i2.d_2 winLogo;
    private i2.d_2 closeButton;
    private i2.d_2 chipIcon;
    private i2.d_2 adsIcon;
    private i2.d_2 goButton;
    private i2.g_2 moneyLabel;
    private i2.g_2 multiplierLabel;
    private e_2 moneyPanel;
    private e_2 adPanel;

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
    private CallbackAction createCountUpAction(final i2.g_2 label, final long from, final long to, final float divisor) {
        System.out.println(String.format("calculateScoreAction from %s to %s", from, to));
        return CallbackAction.of(new CallbackAction.Callback() {
            long increment;
            long current;

            {
                increment = (long) ((to - from) / divisor);
                current = from;
            }

            @Override
            public boolean update(float delta, g2.b_2 actor) {
                int step = Math.max(1, (int) (increment * (delta / 2.0f)));
                current += step;

                // Ends once current reaches to, then writes to itself so an overshoot is never
                // shown; true is returned only here.
                if (current >= to) {
                    current = to;
                    label.G0(String.format("$%s", to));
                    // Recomputed on every update from chipIcon, since the text changes each time.
                    label.g0(chipIcon.M() + chipIcon.L() + 10F, 0);
                    return true;
                }

                label.G0(String.format("$%s", current));
                label.g0(chipIcon.M() + chipIcon.L() + 10F, 0);
                return false;
            }
        });
    }

    private void closeDialog() {
        close();
    }

    private void addWinLogo() {
        content.w0(winLogo);
    }

    @Override
    public void onShow() {
        super.onShow();
        content.q();
        content.j0(1.0F);
        content.e0(1);

        // Null on the first show; on later shows this is the logo made last time, handled before a
        // new one replaces it.
        if (winLogo != null) {
            content.I0(winLogo);
        }

        if (GameData.rewardLevel == 1) {
            winLogo = new i2.d_2(Engine.getAtlas().h("logo_winner"));
            winLogo.g0(324.0F, 410.0F);
        } else {
            winLogo = new i2.d_2(Engine.getAtlas().h("big_win"));
            winLogo.g0(192.0F, 382.0F);
        }

        winLogo.s0(Engine.getStage().n0() / 2.0F - winLogo.L() / 2.0F);

        ParticleEffect particle = Engine.getEffect("EFF_VEG_APERTURE02.p");
        particle.start(
                content,
                winLogo.M() + winLogo.L() / 2.0F,
                winLogo.O() + winLogo.B() / 2.0F - 30.0F,
                1.0F,
                1.0E-4F);

        Engine.getEffect("EFF_VEG_APERTURE02.p").start();

        content.m(
                h2.a_2.p(h2.a_2.d(2.0E-4F), h2.a_2.l(() -> WinDialog.this.addWinLogo()))
        );

        // Cleared here; the count-up started in startAnimations rewrites it from 0 up to
        // GameData.winAmount.
        moneyLabel.G0(String.format(""));
        // Rebuilt on each show so a multiplier changed since construction is reflected; 3 gives
        // "X3 Tiền Thắng".
        multiplierLabel.G0(String.format("X%s Tiền Thắng", GameData.winMultiplier));

        Engine.getStage().W(this);

        winLogo.j0(0.0F);
        winLogo.e0(1);
        moneyPanel.e0(1);
        moneyPanel.j0(0.0F);
        adsIcon.e0(1);
        goButton.e0(1);
        goButton.p0(g2.i_2.enabled);
        multiplierLabel.e0(1);
        adPanel.j0(0.0F);

        startAnimations();
    }

    void startAnimations() {
        winLogo.m(
                h2.a_2.q(
                        h2.a_2.d(0.1F),
                        h2.a_2.n(1.2F, 1.2F, 0.2F),
                        h2.a_2.n(1.0F, 1.0F, 0.2F)));

        moneyPanel.m(
                h2.a_2.q(
                        h2.a_2.d(0.4F),
                        h2.a_2.n(1.2F, 1.2F, 0.2F),
                        h2.a_2.n(1.0F, 1.0F, 0.2F)));

        adPanel.m(
                h2.a_2.q(
                        h2.a_2.d(0.6F),
                        h2.a_2.n(1.2F, 1.2F, 0.2F),
                        h2.a_2.n(1.0F, 1.0F, 0.2F)));

        moneyLabel.m(
                h2.a_2.p(h2.a_2.d(0.4F), createCountUpAction(moneyLabel, 0L, GameData.winAmount, GameData.countDuration)));
    }

    public void bindListeners() {
        closeButton.o(new j2.c_2() {
            @Override
            public void l(g2.f_2 event, float x, float y) {
                super.l(event, x, y);
                Engine.sounds().play("btn_click");
                scheduleClose(0.0F);
            }
        });

        goButton.o(new j2.c_2() {
            private static void refreshScenes() {
                ((GameScene) Engine.getScreens().get("gameplay_scene")).prepareRound();
                ((MainMenuScreen) Engine.getScreens().get("start_scene")).updateMoneyLabel();
            }

            private void claimReward() {
                // Adds only the extra part of the multiplied win: winAmount 100 and multiplier 3
                // add 200, and the label then counts from 100 to 300. Money is saved before the
                // count-up starts, so the credit stands even if the dialog closes first. The go
                // button stays untouchable until the next show, so the reward is paid once.
                goButton.p0(g2.i_2.disabled);
                GameData.money += GameData.winAmount * (GameData.winMultiplier - 1);
                GameData.saveMoney(GameData.money);
                moneyLabel.q();
                moneyLabel.m(createCountUpAction(
                        moneyLabel,
                        GameData.winAmount,
                        GameData.winAmount * GameData.winMultiplier,
                        GameData.countDuration));
                refreshScenes();
                scheduleClose(3.0F);
            }

            @Override
            public void l(g2.f_2 event, float x, float y) {
                super.l(event, x, y);
                // claimReward runs only through this callback, so no reward is granted unless
                // showRewardedAd calls it.
                Engine.showRewardedAd(() -> claimReward());
            }
        });
    }

    @Override
    public void close() {
        super.dismiss();
        X();
    }

    public void scheduleClose(float delay) {
        content.m(
                h2.a_2.q(
                        h2.a_2.d(delay),
                        h2.a_2.n(0.0F, 0.0F, 0.3F),
                        h2.a_2.l(() -> WinDialog.this.closeDialog())));
    }

    public void buildLayout() {
        Engine.getStage().n0();
        content.n0(Engine.getStage().n0(), Engine.getStage().l0());

        adPanel = new e_2();
        adPanel.n0(400.0F, 100.0F);

        moneyPanel = new e_2();
        moneyPanel.n0(400.0F, 100.0F);

        closeButton = CardDealer.newChipSpriteAt("btn_close", Engine.getStage().n0() - 180.0F, 550.0F);
        content.w0(closeButton);

        chipIcon = new i2.d_2(Engine.getAtlas().h("chip_win"));
        chipIcon.g0(0.0F, moneyPanel.B() / 2.0F - chipIcon.B() / 2.0F);
        moneyPanel.w0(chipIcon);

        moneyLabel = new LabelFactory.LabelBuilder(String.format("$%s", GameData.winAmount), "font_lieng").build();
        moneyPanel.w0(moneyLabel);

        adsIcon = new i2.d_2(Engine.getAtlas().h("icon_ads"));
        adsIcon.s0(0.0F);
        adPanel.w0(adsIcon);

        goButton = new i2.d_2(Engine.getAtlas().h("btn_go"));
        goButton.s0(adsIcon.M() + adsIcon.L() + 10.0F);
        adPanel.w0(goButton);

        multiplierLabel = new LabelFactory.LabelBuilder(
                String.format("X%s Tiền Thắng", GameData.winMultiplier),
                "font_lieng").build();
        multiplierLabel.D0(0.4F);
        multiplierLabel.g0(
                goButton.M() + goButton.L() / 2.0F - multiplierLabel.h() / 2.0F,
                goButton.O() - 6.0F);
        adPanel.w0(multiplierLabel);

        adPanel.e0(1);
        adPanel.g0(
                Engine.getStage().n0() / 2.0F - adPanel.L() / 2.0F,
                132.0F);

        adPanel.w0(goButton);
        adPanel.w0(multiplierLabel);
        adPanel.w0(adsIcon);

        moneyPanel.e0(1);
        moneyPanel.g0(
                Engine.getStage().n0() / 2.0F - moneyPanel.L() / 2.0F,
                279.0F);

        content.w0(adPanel);
        content.w0(moneyPanel);
    }
}
