/*
 * Runs one card table as a libGDX screen. The constructor builds every sprite and binds the button
 * listeners, and show() starts a session: it clears root, loads seat count and stake from
 * GameData, creates the seats and resets the hand. A deal click charges each seat minBet into pot,
 * animates the deck, deals three cards per seat and hands control to playTurn. playTurn walks
 * currentIndex round the seats; bots act through delayed stage actions that call back into it, and
 * the human's buttons call it (or nextTurn when fastMode is set) after acting. The fields pot,
 * roundTotal, challengeCount, activeTurns and roundNumber are shared by these paths and decide
 * when resolveRound pays the winner, replaces broke bots and either re-offers the deal or leaves.
 */
package app.menu;

import history.HandRecord;

import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.Engine;

import cards.BetAction;
import cards.HandType;

import app.game.CardDealer;

import game.PlayerSeat;

import app.data.GameData;

import widget.LabelFactory.LabelBuilder;

public class GameScene extends ScreenAdapter
{

    /**
     * Holds every table actor in a 1280x720 space; show() clears it and adds it to the stage
     * again, so actors built in the constructor must be re-added to it each session.
     */
    private final Group root = new Group();
    private Group actionGroup;
    private Image tableSprite;
    /**
     * Bet level for the current hand: each raise adds its amount, and a seat's call is the gap
     * between this and its own bet. resetRound sets it back to 0.
     */
    long roundTotal =0;
    /**
     * Set from GameData.playerCount in show(); createPlayers uses it as the key for the seat
     * layout.
     */
    private Integer playerCount;

    /**
     * Human's money right after the ante of the last deal; resolveRound compares pot with 2x and
     * 5x this to pick the reward level.
     */
    private Long baseBet;
    /**
     * Compared with the count of unfolded seats in playTurn: a raise sets it to 1, each turn by an
     * unfolded seat adds 1 and a fold takes 1 off, so equality means every remaining seat has
     * acted since the last raise.
     */
    private int challengeCount = 0;
    /**
     * Raise amount last shown on raiseLabel; the raise button commits exactly this value.
     */
    private long challengeAmount = 0;
    /**
     * Counts full passes over the seats that contained a raise; playTurn resolves the hand once it
     * passes 2, nextTurn once it passes 3.
     */
    private int roundNumber = 0;
    /**
     * Turns taken in playTurn since the last full pass, folded and all-in seats included; a pass
     * is full when this equals countActivePlayers().
     */
    private int activeTurns = 0;
    /**
     * Set by any raise and cleared when a full pass is counted, so roundNumber grows only for
     * passes that had a raise.
     */
    private boolean challengePending = false;
    /**
     * Set when the player leaves between hands; playTurn returns at once while it is true, so
     * queued bot callbacks stop driving turns. show() clears it.
     */
    private boolean exitFlag;
    /**
     * When true, the human's action buttons continue with nextTurn instead of playTurn; resetRound
     * sets it back to false.
     */
    private boolean fastMode = false;
    /**
     * Deals counted for this screen instance; from the third deal on, every deal shows an
     * interstitial.
     */
    int playCount = 0;
    /**
     * Ante charged to every seat per deal, loaded from GameData.bet in show(); it is also the
     * money threshold at which bots are replaced and the human is stopped.
     */
    private long minBet;

    /**
     * Card names from CardDealer.allCardNames(); dealCards indexes this list with values 0 to 51.
     */
    private ArrayList<String> deck;
    private Image betFrame;
    private Group foldGroup;
    private Group followGroup;
    private Group allInGroup;
    private Group raiseGroup;
    private Group dealGroup;

    private Label exitHintLabel;

    private Image backButton,settingButton;
    private Image sliderBar;
    private Image sliderButton;
    private Image foldButton;
    private Image followButton;
    private Image allInButton;

    private Label allInLabel;
    private Image raiseButton;
    private Image dealButton;

    private Label raiseLabel;
    private Label followLabel;
    private Label raiseCaption;
    private Label dealLabel;

    private Label betLabel;
    private Label potLabel;

    /**
     * Set by the back button during a hand; resolveRound then syncs money and returns to the start
     * screen instead of offering the next deal.
     */
    private boolean leaveAfterHand = false;
    /**
     * True from a deal click until resolveRound finds a winner; decides whether the back button
     * leaves at once or toggles leaveAfterHand.
     */
    private boolean handInProgress = false;

    private Image cardDeck, coinFrame, coinIcon;

    /**
     * Seats in the order of the layout list; index 0 is used as the human seat by the slider, the
     * action buttons and the reward logic.
     */
    private List<PlayerSeat> players = new ArrayList<>();
    /**
     * Seat whose turn comes next; it wraps to 0 on reaching players.size() and is set to the
     * winner after a hand, so the next hand starts there.
     */
    private int currentIndex = 0;
    /**
     * Deck indices already dealt this hand, so dealCards never deals one twice; resetRound and
     * show() replace it.
     */
    private ArrayList<Integer> dealtCards;

    /**
     * Turns started by nextTurn; when it reaches the seat count, nextTurn resolves the hand.
     */
    int dealtCount = 0;
    /**
     * Chips in the middle for the current hand; changed by the ante loop, addToPot and the refund
     * in resolveRound, and set to 0 by resetRound.
     */
    private long pot = 0;

    public GameScene()
    {
        // init stage and viewport
        root.setSize(1280f, 720f);
        // Centers root horizontally, so on a stage wider than 1280 the table sits in the middle.
        root.setX(Engine.getStage().getWidth()/ 2f - root.getWidth() / 2f);
        Engine.getScreens()
                .enter("gameplay_scene",
                        Engine.getStage().getWidth(),
                        Engine.getStage().getHeight());
        // Sprites are built before listeners are bound, because bindButtons attaches to the
        // sprites buildLayout creates. minBet is still 0 here, so addBetUi rewrites betLabel
        // later.
        setupGame();
    }

    private void addCoinHud()
    {
        // Pot HUD: finishDeal adds these and resetRound removes them, so they show only while a
        // hand runs.
        root.addActor(coinFrame);
        root.addActor(coinIcon);
        root.addActor(potLabel);
    }

    /**
     * Worked example: roundTotal 500, own bet 200 and money 10200 give commission 300, yourMoney
     * 9900, tenPer 990 and yourMinMoney 8910. With the slider at 668 the raise is 990 + 0 + 300 =
     * 1290; with a 35-wide knob at 838 the fraction is 170/340 = 0.5, so addMoney is 4455 and the
     * raise is 5745. The call is always part of the result.
     */
    private void updateRaiseLabel() {
        long idx = players.get(0).getBet();
        // Absolute gap between the table bet and this seat's bet, which is what it takes to call.
        long commission = Math.abs(roundTotal - idx);
        long yourMoney = players.get(0).getMoney() - commission;
        long tenPer = yourMoney / 10;
        long yourMinMoney = yourMoney - tenPer;
        long addMoney = 0;
        // slider offset from its left end (x = 668) selects between 10% and all of the remaining money
        float delta = sliderButton.getX() - 668f;
        addMoney = (long) (yourMinMoney * (delta / (375f - sliderButton.getWidth())));
        long totalMoneyValue = tenPer + addMoney + commission;
        raiseLabel.setText("$"+  totalMoneyValue);
        // Stored so the raise button commits exactly the value on the label.
        challengeAmount = totalMoneyValue;
    }
    /**
     * Settles the hand: it collects every seat's cards, gets the winner and per-seat results from
     * CardDealer.buildRecord, refunds unmatched bets, pays the pot, labels each hand, replaces
     * broke bots and then either leaves or offers the next deal.
     */
    private void resolveRound()
    {
        HashMap<Integer, List<String>> hands = new HashMap<>();
        Engine.sounds().play("show_all_cards");
        for (int i = 0; i < players.size(); i++) {
            List<String> cards = players.get(i).getNames();
            // Folded seats get an extra DOWN entry on their card list before it goes to
            // buildRecord.
            if (players.get(i).isFolded()) cards.add("DOWN");
            hands.put(i, cards);
            players.get(i).dealCards();
        }

        HandRecord result = CardDealer.buildRecord(hands, players.size());

        // With no winner the method stops here, so nothing is paid out, handInProgress stays set
        // and the deal button is not re-enabled.
        if (result.getWinner() == -1) return;

        PlayerSeat winner = players.get(result.getWinner());
        // An unfolded seat that bet more than the winner gets the excess back from the pot.
        // Example: winner bet 1000, another seat 1500, pot 4000: that seat gets 500 back and the
        // winner is paid 3500.
        for (PlayerSeat player : players) {
            if (!player.isFolded() && player.getBet() > winner.getBet()) {
                long amount = player.getBet() - winner.getBet();
                pot -= amount;
                player.updateChips(amount, true);
            }
        }

        winner.updateChips(pot, true);
        winner.showWinner();

        System.out.println("Win index: " + result.getWinner());
        for (int i = 0; i < players.size(); i++) {
            System.out.println(result.getResult(i) + "  -----"+ i+ "---------" + players.get(i).isFolded());
            // Each result is split on underscores. The first part names the hand type, and for
            // DIEM the second part is shown in front of the label. Types outside the switch give a
            // null label.
            String[] parts = result.getResult(i).split("_");

            if (HandType.DIEM.name().equalsIgnoreCase(parts[0])) {
                players.get(i).showAction(parts[1] + " \u0110I\u1ec2M",true);
            } else {
                String label;
                switch (parts[0]) {
                    case "ANH" -> label = "\u1ea2NH";
                    case "XAM" -> label = "X\u00c1M";
                    case "LIENG" -> label = "LI\u00caNG";
                    default -> label = null;

                }
                players.get(i).showAction(label,true);
            }
        }

        // The next hand's turn order starts from the winner.
        currentIndex = result.getWinner();

        if (!leaveAfterHand)
            dealGroup.setVisible(true);
        handInProgress = false;

        // Bots left with money at or below minBet get a new name, a free avatar and a stack sized
        // from the human's money before the next deal.
        for (PlayerSeat player : players) {
            if (!player.isHuman() && player.getMoney() <= minBet) {
                player.replaceWith(
                        CardDealer.randomUniqueName(player.getName()),
                        CardDealer.nextFreeAvatar(players.get(0).getAvatar()),
                        CardDealer.randomAmount(players.get(0).getMoney(), false)
                );
            }
        }

        // leaveAfterHand means the player asked to leave during the hand. The scene syncs money,
        // refreshes the start screen and leaves after a 2 s delay.
        if (leaveAfterHand) {

            prepareRound();
            ((MainMenuScreen) Engine.getScreens()
                    .get("start_scene"))
                    .updateMoneyLabel();
            Engine.getStage().addAction(Actions.sequence(Actions.delay(2f), Actions.run(() -> restartGame())));
        } else {
            // On a human win the reward dialog opens only if the pot is at least twice baseBet.
            // Example with baseBet 10000: pot 25000 gives rewardLevel 1 and a multiplier from 2 to
            // 6, pot 50000 gives level 2 and multiplier 5 or 6, and pot 15000 returns with no
            // dialog.
            if (result.getWinner() == 0) {
                Engine.sounds().play("win");
                GameData.winAmount = pot;
                if (pot >= baseBet * 5) {
                    GameData.rewardLevel = 2;
                    GameData.winMultiplier = (int) (5 + Math.random() * 2);
                } else if (pot >= baseBet * 2) {
                    GameData.rewardLevel = 1;
                    GameData.winMultiplier = (int) (2 + Math.random() * 5);
                } else {
                    return;
                }
                Engine.getStage().addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(() -> onWinner())));
            } else {
                Engine.sounds().play("lose");
                // A human who can no longer cover the ante gets the moneyOver dialog, and any
                // pending leave request is dropped.
                if (players.get(0).getMoney() < minBet) {
                    leaveAfterHand = false;
                    Engine.getDialogs().open("moneyOver");
                }
            }
        }
    }

    private static void onWinner()
    {
        Engine.getDialogs().open("winner");
    }

    /**
     * dealGroup goes on the stage rather than root, so root.clearChildren() in show() does not
     * remove it; its visibility is toggled per hand.
     */
    private void showDealButton()
    {
        Engine.getStage().addActor(dealGroup);
    }

    /**
     * The bot's decision arrives as ACTION_AMOUNT, and the amount goes into the pot for every
     * action. CHALLENGE also raises roundTotal and restarts challengeCount at 1 with this bot as
     * the first to have acted; DOWN takes one off challengeCount.
     */
    private void playBotAction(PlayerSeat player) {
        String response = player.decide(roundTotal);
        String[] parts = response.split("_");
        addToPot(Long.parseLong(parts[1]));
        if (BetAction.CHALLENGE.name().equals(parts[0])) {
            challengeCount = 1;
            roundTotal += Long.parseLong(parts[1]);
            challengePending = true;
        } else if (BetAction.DOWN.name().equals(parts[0])) {
            challengeCount--;
        }
        player.endTurn();
    }

    /**
     * Builds one seat per entry in the layout list for playerCount, and each entry keys both the
     * seat position and the card offsets. Entry 1 is the human, seeded with GameData.money and
     * avatar 1; the others get a unique random name, a free avatar and a random stack based on
     * GameData.money.
     */
    private void createPlayers() {
        List<Integer> positions = GameData.getSeatLayouts().get(playerCount);
        List<Float> x;
        List<Float> r;
        HashMap<Integer, List<Float>> coordinates = GameData.getSeatPositions();
        HashMap<Integer, List<Float>> radIndex = GameData.getCardOffsets();
        for(Integer i : positions)
        {
            boolean isHuman = i == 1;
            x = coordinates.get(i);
            r = radIndex.get(i);
            String name;
            int avatarId;
            long money;
            if (isHuman) {
                name = "B\u1ea1n";
                money= GameData.money;
                avatarId = 1;
            } else {

                name = CardDealer.randomUniqueName(null);
                money = CardDealer.randomAmount(GameData.money,true);
                avatarId = CardDealer.nextFreeAvatar(null);
            }

            PlayerSeat player = new PlayerSeat(
                    name,
                    avatarId,
                    600L,
                    x.get(0),
                    x.get(1),
                    r.get(0),
                    r.get(1),
                    root,
                    isHuman, money
            );
            player.initView();
            players.add(player);
        }

    }

    private void addBetUi()
    {
        root.addActor(betFrame);
        root.addActor(backButton);
        root.addActor(settingButton);

        // Rewritten here because buildLayout ran in the constructor while minBet was still 0.
        betLabel.setText(String.format("M\u1ee8C C\u01af\u1ee2C: $%s", CardDealer.formatChips(minBet)));

        root.addActor(betLabel);

        root.addActor(exitHintLabel);

    }

    private void addCoinUi()
    {
        // Reset before start so the effect restarts each time the screen is shown.
        Engine.getEffect("SNOW_EF01.p").reset();
        Engine.getEffect("SNOW_EF01.p").start(root, Engine.getStage().getWidth()/2, Engine.getStage().getHeight() - 100f, 1f, 0.1f) ;

        root.addActor(tableSprite);
        CardDealer.addChips(root);
        // A new potLabel per session; show() runs this before resetRound, which writes to the
        // label through updatePotLabel.
        potLabel = new LabelBuilder(String.valueOf(pot),"font_lieng").build();
        potLabel.setPosition(584, 420);
        potLabel.setFontScale(0.8f);
    }

    /**
     * Counts every unfolded seat, all-in seats included; playTurn compares it with challengeCount
     * and activeTurns.
     */
    private int countActivePlayers() {
        int count = 0;
        for (PlayerSeat player : players) {
            if (!player.isFolded()) count++;
        }
        return count;
    }

    private void setupGame() {
        deck = CardDealer.allCardNames();
        buildLayout();
        bindButtons();
    }

    private void bindButtons() {

        // Starts a hand. resetRound clears the previous hand before the antes go in, and the deal
        // animation runs last, so cards are dealt into the fresh dealtCards list.
        dealButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                System.out.println("click share card");
                // The human must cover the ante; otherwise the moneyOver dialog opens and nothing
                // is dealt.
                if (players.get(0).getMoney() < minBet) {
                    Engine.getDialogs().open("moneyOver");
                    return;
                }
                // Set once a hand starts, so the back button toggles leaveAfterHand from here on.
                handInProgress = true;
                playCount++;
                if (playCount > 2) {
                    Engine.showInterstitial();
                }

                resetRound();

                Engine.sounds().play("dealing_card");
                for (int i = 0; i < players.size(); i++) {
                    PlayerSeat player = players.get(i);
                    player.hideActionLabel();
                    // A bot short of the ante is replaced before it is charged, so every seat pays
                    // minBet. Example: 4 seats and minBet 500 put 2000 in the pot.
                    if (player.getMoney() < minBet) {
                        if (player.isHuman() == false) {
                            player.replaceWith(
                                    CardDealer.randomUniqueName(player.getName()),
                                    player.getAvatar(),
                                    CardDealer.randomAmount(GameData.money,false)
                            );
                        }
                    }
                    player.updateChips(-minBet);
                    pot += minBet;
                    player.dealSprites();
                    player.highlight();
                }

                // Measured after the ante; resolveRound uses it as the scale for the win reward.
                baseBet = players.get(0).getMoney();
                updatePotLabel();
                dealGroup.setVisible(false);
                root.addActor(cardDeck);
                cardDeck.setScaleX(1f);
                playDealAnimation();
            }
        });

        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                Engine.sounds().play("btn_click");
                // During a hand, a press only toggles leaving at the end of the hand, and a second
                // press cancels it. Between hands it leaves at once, and exitFlag stops any turn
                // callbacks still queued.
                if (handInProgress) {
                    leaveAfterHand = !leaveAfterHand;
                } else {
                    exitFlag = true;
                    resetRound();
                    CardDealer.clearPickedAvatars();
                    Engine.getScreens().get("gameplay_scene").hide();
                    Engine.getScreens().setScreen("start_scene");
                    Engine.showInterstitial();
                }
                // Runs after both branches, so the back skin and the exit hint follow
                // leaveAfterHand.
                handleBackClick();
            }
        });
        raiseButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                Engine.sounds().play("challenge");
                // Uses the amount last computed by updateRaiseLabel, from the slider or the start of
                // the turn.
                final long amtShared = challengeAmount;
                roundTotal += amtShared;
                challengePending = true;

                System.out.println(amtShared);
                // addBet's return value is what goes into the pot. A stack that reaches 0 turns
                // the raise into an all-in.
                addToPot(players.get(0).addBet(amtShared));
                if(players.get(0).getMoney() ==0) {
                    players.get(0).setAllIn();
                    players.get(0).showAction("T\u1ea4T TAY");
                }else
                {
                    players.get(0).showAction("+$"+challengeAmount);
                }
                if (!fastMode) {
                    // The raiser counts as the first seat to have acted since this raise.
                    challengeCount = 1;
                    playTurn();
                    root.removeActor(actionGroup);
                } else {
                    nextTurn();
                }
            }
        });

        foldButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                Engine.sounds().play("click");
                players.get(0).setDown();
                if (!fastMode) {
                    // The folding seat was counted when its turn began; taking it off keeps
                    // challengeCount in step with the now smaller active count.
                    challengeCount--;
                    playTurn();
                    root.removeActor(actionGroup);
                } else {
                    nextTurn();
                }

                players.get(0).showAction("\u00daP");
            }
        });

        followButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                Engine.sounds().play("theo");

                // bet(roundTotal) brings this seat up to the table bet, and its return value is
                // the amount moved into the pot.
                addToPot(players.get(0).bet(roundTotal));
                players.get(0).showAction("THEO");
                if (!fastMode) {
                    playTurn();
                    root.removeActor(actionGroup);
                } else {
                    nextTurn();
                }

            }
        });

        allInButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                players.get(0).showAction("T\u1ea4T TAY");

                // Moves the whole stack to the pot, whatever the call is.
                long myCash = players.get(0).getMoney();
                players.get(0).updateChips(-myCash);
                players.get(0).setAllIn();
                addToPot(myCash);
                if (!fastMode) {
                    playTurn();
                    root.removeActor(actionGroup);
                } else {
                    nextTurn();
                }
            }
        });

        sliderButton.addListener(new DragListener() {
            @Override
            public void drag(InputEvent event, float x, float y, int pt) {
                super.drag(event, x, y, pt);

                // Keeps sliderButton.getX() within 668 and 668 + sliderBar.getWidth() - sliderButton.getWidth().
                // Any overshoot from the move is clamped by the two checks below before the amount
                // is recomputed.
                if(sliderButton.getX()>=668 && sliderButton.getX()<=  (668+sliderBar.getWidth() -sliderButton.getWidth()))
                {
                    // x is local to the knob, so this moves the knob's center under the pointer.
                    sliderButton.moveBy(x - sliderButton.getWidth()/2, 0  );
                }

                if (sliderButton.getX() > 668+(sliderBar.getWidth() -sliderButton.getWidth())) {
                    sliderButton.setX(668+(sliderBar.getWidth()  - sliderButton.getWidth()));
                }
                if(sliderButton.getX()<668)
                {
                    sliderButton.setX(668);
                }
                // Recomputed on every drag, so raiseLabel and challengeAmount follow the knob.
                updateRaiseLabel();
            }
        });

        settingButton.addListener(new ClickListener()
        {
            private void openSetting()
            {
                Engine.getDialogs().open("setting");
                Engine.sounds().play("btn_click");
                settingButton.setTouchable(Touchable.enabled);
            }

            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                super.clicked(event, x, y);
                settingButton.addAction(
                        Engine.timing().delay(this::openSetting)
                );
            }

        });
    }

    private void buildLayout() {
        // Creates every sprite and group at fixed coordinates in root's 1280x720 space.
        // actionGroup is built here but is attached to root only on a human turn.
        betFrame = CardDealer.newSpriteAt("frm_bet", 10, 40);
        backButton = CardDealer.newSpriteAt("btn_back", root.getWidth() - 150f, 648);
        settingButton = CardDealer.newSpriteAt("btn_setting",root.getWidth()-80f,648);
        tableSprite = CardDealer.newSpriteAt("table", 5, 40);
        actionGroup = new Group();

        foldGroup = new Group();
        foldGroup.setPosition(661, 11);
        foldButton = CardDealer.newSpriteAt("btn_yellow", 0, 0);
        Label foldLabel = new LabelBuilder("\u00dap", "font_lieng").build();
        foldLabel.setPosition(40, -10);
        foldLabel.setFontScale(0.6f);
        foldGroup.addActor(foldButton);

        foldGroup.addActor(foldLabel);
        actionGroup.addActor(foldGroup);

        sliderBar = CardDealer.newSpriteAt("bar", 668, 121);
        // The knob starts at 638 plus half the bar width, not at the bar's left end, and nothing
        // moves it back between turns, so the first raise shown depends on where it last stopped.
        sliderButton = CardDealer.newSpriteAt("bar_btn", 638 + sliderBar.getWidth() / 2, 116);
        actionGroup.addActor(sliderBar);
        actionGroup.addActor(sliderButton);

        followGroup = new Group();
        followGroup.setPosition(830, 11);
        followLabel = new LabelBuilder("Theo", "font_lieng").build();
        followLabel.setPosition(20, -10);
        followLabel.setFontScale(0.6f);
        followButton = CardDealer.newSpriteAt("btn_purple", 0, 0);
        followGroup.addActor(followButton);
        followGroup.addActor(followLabel);

        allInGroup = new Group();
        // Same position as followGroup. Each human turn passes one of the two to addActor and the
        // other to removeActor, depending on whether the call covers the whole stack.
        allInGroup.setPosition(830, 11);
        allInLabel = new LabelBuilder("T\u1ea5t tay", "font_lieng").build();
        allInLabel.setPosition(13, -10);
        allInLabel.setFontScale(0.4f);
        allInButton = CardDealer.newSpriteAt("btn_purple", 0, 0);
        allInGroup.addActor(allInButton);
        allInGroup.addActor(allInLabel);

        raiseGroup = new Group();
        raiseGroup.setPosition(999, 11);
        raiseCaption = new LabelBuilder("T\u1ed1", "font_lieng").build();
        raiseCaption.setPosition(40, -10);
        raiseCaption.setFontScale(0.6f);
        raiseButton = CardDealer.newSpriteAt("btn_red", 0, 0);
        raiseGroup.addActor(raiseButton);
        raiseGroup.addActor(raiseCaption);

        actionGroup.addActor(followGroup);
        raiseLabel = new LabelBuilder("$", "font_lieng").build();
        raiseLabel.setPosition(900, 133);
        raiseLabel.setFontScale(0.6f);
        actionGroup.addActor(raiseGroup);
        actionGroup.addActor(raiseLabel);

        coinFrame = CardDealer.newSpriteAt("frm_coin", 528, 430);
        coinIcon = CardDealer.newSpriteAt("frm_coin_icon", 507, 436);

        dealGroup = new Group();
        dealButton = CardDealer.newSpriteAt("btn_dealing_card", 0, 0);
        dealLabel = new LabelBuilder("Chia b\u00e0i", "font_lieng").build();
        dealGroup.setSize(dealButton.getWidth(), dealButton.getHeight());
        dealLabel.setPosition(15, -18);
        dealLabel.setFontScale(0.5f);
        dealGroup.addActor(dealButton);
        dealGroup.addActor(dealLabel);
        // origin at the center
        dealGroup.setOrigin(1);

        dealGroup.setPosition( Engine.getStage().getWidth()/ 2 - (dealGroup.getWidth()) / 2, 323);
        cardDeck = CardDealer.newSprite("card");
        // A width scale of 0 hides the deck until a deal sets it back to 1.
        cardDeck.setScaleX(0f);
        betLabel = new LabelBuilder(String.format("M\u1ee8C C\u01af\u1ee2C: $%s", CardDealer.formatChips(minBet)),"font_lieng").build();
        betLabel.setFontScale(0.3f);
        // Centered on x = 110 using the width of the text rendered with minBet 0; addBetUi later
        // changes only the text.
        betLabel.setPosition(110 - betLabel.getPrefWidth()/2, 7);
        exitHintLabel = new LabelBuilder("B\u1ea1n s\u1ebd tho\u00e1t khi v\u00e1n ch\u01a1i k\u1ebft th\u00fac","font_lieng").build();
        exitHintLabel.setFontScale(0.25f);
        exitHintLabel.setPosition(root.getWidth()/2+150, 640);
        // handleBackClick shows it while leaveAfterHand is set.
        exitHintLabel.setVisible(false);

    }

    /**
     * Same exit as the back button between hands, without setting exitFlag; resolveRound schedules
     * it after a requested leave.
     */
    private void restartGame() {
        resetRound();
        CardDealer.clearPickedAvatars();
        Engine.getScreens().get("gameplay_scene").hide();
        Engine.getScreens().setScreen("start_scene");
        Engine.showInterstitial();
    }

    /**
     * Named callback for the bot action sequence in playTurn.
     */
    private void continueTurns() {
        playTurn();
    }

    /**
     * Deals three rounds, one card per seat each round. deckIndex carries over and is re-rolled until
     * it is not in dealtCards, so no deck index is dealt twice in a hand. cardIdx numbers the cards
     * across all seats.
     */
    private void dealCards() {
        int deckIndex = -1;
        int cardIdx = 0;

        // Example with 4 seats: cardIdx runs from 0 to 11, the seat at index 1 gets cardIdx 1, 5
        // and 9, and round i is passed as the card's slot. Math.random() * 52 gives 0 to 51, so
        // deck must hold at least 52 names.
        for (int i = 0; i < 3; i++) {
            for (PlayerSeat player : players) {
                while (deckIndex == -1 || dealtCards.contains(deckIndex)) {
                    deckIndex = (int) (Math.random() * 52);
                }
                player.addCard(deck.get(deckIndex), i, cardIdx);
                dealtCards.add(deckIndex);
                cardIdx++;
            }
        }
    }

    private void hideCardDeck() {
        cardDeck.setScaleX(0f);
    }

    private void resetPlayerHands() {
        for (PlayerSeat player : players) {
            player.animateBump();
        }
    }

    /**
     * Last step of the deal animation: it sets up the human's cards, shows the pot HUD and takes
     * the first turn.
     */
    private void finishDeal() {
        players.get(0).startRound();
        players.get(0).layoutCards();
        addCoinHud();
        playTurn();
    }

    /**
     * A second turn loop that gives each seat at most one turn, counted by dealtCount, and
     * resolves once that reaches the seat count or roundNumber passes 3. Bots decide at once with
     * no delay, and only a FOLLOW amount is added to the pot.
     */
    private void nextTurn() {
        if (roundNumber > 3) {
            resolveRound();
            return;
        }

        if (dealtCount == players.size()) {
            resolveRound();
        } else {
            if (currentIndex == players.size()) {
                currentIndex = 0;
            }
            PlayerSeat player = players.get(currentIndex);
            currentIndex++;
            dealtCount++;

            // Folded and all-in seats still use up a turn in dealtCount and pass straight to the
            // next seat.
            if (player.isFolded() || player.isAllIn()) {

                nextTurn();
            } else {
                player.highlight();
                player.startTurn();
                if (player.isHuman() == false) {
                    String response = player.decide(roundTotal);
                    String[] parts = response.split("_");
                    if (BetAction.FOLLOW.name().equals(parts[0])) {
                        addToPot(Long.parseLong(parts[1]));
                    }
                    player.endTurn();
                } else {
                    // The call owed; if it covers the whole stack or more, only the all-in button
                    // is offered.
                    long currentBet = Math.abs( roundTotal-players.get(0).getBet());

                    if (currentBet >= players.get(0).getMoney()) {
                        actionGroup.addActor(allInGroup);
                        actionGroup.removeActor(followGroup);
                        actionGroup.removeActor(raiseGroup);
                        actionGroup.removeActor(sliderBar);
                        actionGroup.removeActor(sliderButton);
                        actionGroup.removeActor(raiseLabel);
                    } else {
                        actionGroup.addActor(followGroup);
                        actionGroup.addActor(sliderBar);
                        actionGroup.addActor(sliderButton);
                        actionGroup.addActor(raiseLabel);
                        actionGroup.removeActor(allInGroup);
                    }
                    root.addActor(actionGroup);
                    updateRaiseLabel();
                    Engine.sounds().play("your_turn");
                }
            }
        }
    }

    /**
     * Main turn loop, advancing one seat per call. It first closes a full pass when activeTurns
     * reaches the active count, then resolves once every remaining seat has acted since the last
     * raise or only one seat is left. Example: 4 unfolded seats and a human raise set
     * challengeCount to 1, the next three turns raise it to 4, and the following call resolves.
     */
    private void playTurn() {
        if (exitFlag)
            return;
        // Clears the human's turn state on every step, whoever just acted.
        players.get(0).endTurn();
        if (activeTurns == countActivePlayers()) {
            // A full pass with a raise counts as one betting round, and the third such round ends
            // the hand.
            if (challengePending) {
                roundNumber++;
                challengePending = false;
            }
            if (roundNumber > 2) {
                resolveRound();
                return;
            }
            activeTurns = 0;
        }

        if (challengeCount == countActivePlayers() || countActivePlayers() == 1) {
            resolveRound();
        } else {
            if (currentIndex == players.size()) {
                currentIndex = 0;
            }
            System.out.println("challenge round: " + roundNumber);
            PlayerSeat player = players.get(currentIndex);
            currentIndex++;
            // Counted before the seat acts; a raise by this seat resets the count to 1, and a fold
            // takes it back off.
            if (!player.isFolded()) challengeCount++;
            activeTurns++;

            // Skipped seats still count in activeTurns but not in challengeCount.
            if (player.isFolded() || player.isAllIn()) {
                playTurn();
            } else {
                player.highlight();
                player.startTurn();
                if (player.isHuman() == false) {
                    // Bots wait 0.5 to 2 s, act, then after 0.5 s call back into playTurn, so the
                    // loop runs on root's action queue instead of recursing.
                    root.addAction(Actions.sequence(Actions.delay(MathUtils.random(0.5f,2f)), Actions.run(() -> this.playBotAction(player)), Actions.delay(0.5f), Actions.run(() -> this.continueTurns())));
                } else {
                    // Call owed by the human. If it reaches the whole stack, only all-in stays on
                    // offer; otherwise follow, raise and the slider are shown.
                    long currentBet = Math.abs(roundTotal-players.get(0).getBet());

                    if (currentBet >= players.get(0).getMoney()) {
                        actionGroup.addActor(allInGroup);
                        actionGroup.removeActor(followGroup);
                        actionGroup.removeActor(raiseGroup);
                        actionGroup.removeActor(sliderBar);
                        actionGroup.removeActor(sliderButton);
                        actionGroup.removeActor(raiseLabel);
                    } else {

                        actionGroup.addActor(followGroup);
                        actionGroup.addActor(raiseGroup);
                        actionGroup.addActor(sliderBar);
                        actionGroup.addActor(sliderButton);
                        actionGroup.addActor(raiseLabel);
                        actionGroup.removeActor(allInGroup);

                    }
                    // Attached to root only now; the action buttons detach it again after acting
                    // unless fastMode is set.
                    root.addActor(actionGroup);
                    updateRaiseLabel();
                    Engine.sounds().play("your_turn");

                }
            }
        }
    }

    /**
     * The deck sprite jumps to scale 1 at (100, 1020), glides to (600, 320) over 1 s, deals, waits
     * 0.7 s per seat, hides, waits 0.1 s, bumps the hands and after 1 s more starts the first
     * turn. Example: 4 seats take about 1 + 2.8 + 0.1 + 1 = 4.9 s.
     */
    private void playDealAnimation() {
        cardDeck.addAction(Actions.sequence(Actions.parallel( Actions.scaleTo(1f, 1f), Actions.moveTo(100, 1020)), Actions.moveTo( 600, 320, 1f,Interpolation.smooth), Actions.run(() -> this.dealCards()), Actions.delay(GameData.playerCount*0.7f), Actions.run(()->this.hideCardDeck()), Actions.delay(0.1f), Actions.run(() -> this.resetPlayerHands()), Actions.delay(1f), Actions.run(() -> this.finishDeal())));
    }

    /**
     * Clears all per-hand state and the pot HUD and resets each seat. currentIndex is kept, so the
     * seat set by resolveRound opens the next hand.
     */
    private void resetRound() {
        root.removeActor(potLabel);
        root.removeActor(coinFrame);
        root.removeActor(coinIcon);

        pot = 0;
        challengeCount = 0;
        roundTotal = 0;
        challengeAmount = 0;
        roundNumber = 0;
        challengePending = false;
        fastMode = false;
        activeTurns = 0;

        // Needs potLabel, so addCoinUi must have run first.
        updatePotLabel();
        CardDealer.returnAllChips();

        for (int i = 0; i < players.size(); i++) {
            PlayerSeat player = players.get(i);
            player.reset();
        }

        // A fresh list, so dealCards can use every deck index again.
        dealtCards = new ArrayList<>();
    }

    private void updatePotLabel() {
        potLabel.setText(CardDealer.formatChips(pot));
    }

    private void handleBackClick() {
        // The pressed skin and the exit hint mark a pending leave.
        String btnSkinKey = leaveAfterHand ? "btn_back_clicked" : "btn_back";
        exitHintLabel.setVisible(leaveAfterHand);
        backButton.setDrawable(new TextureRegionDrawable((Engine.getAtlas().findRegion(btnSkinKey))));
    }

    /**
     * Brings the human seat's chips to GameData.money by applying the difference. Example: a seat
     * at 5000 with GameData.money 7000 gets +2000. Any exception, such as from an empty players
     * list, is swallowed.
     */
    public void prepareRound()
    {
        try {
            PlayerSeat me = this.players.get(0);
            me.updateChips(GameData.money - me.getMoney());
        } catch (Exception ignored) {}
    }

    /**
     * Bets from buttons and bots go through here, so the pot label stays current; a zero amount
     * updates the label but skips the log line.
     */
    void addToPot(long value) {
        pot += value;
        updatePotLabel();
        if (value != 0) {
            System.out.println("play particle");
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void render(float delta) {
        super.render(delta);
    }

    @Override
    public void show() {
        super.show();

        // Starts the session from scratch: root loses all actors and the seats are rebuilt, so a
        // second show() does not stack a new table on the old one.
        root.clearChildren();
        players = new ArrayList<>();
        dealtCards = new ArrayList<>();
        currentIndex = 0;
        playerCount = GameData.playerCount;
        minBet = GameData.bet;

        CardDealer.usedNames = new ArrayList<>();
        Engine.getPlatform().setActive(
                true
        );
        Engine.getScreens().exit("start_scene");

        CardDealer.addBlurBackground();

        Engine.getStage().addActor(root);
        exitFlag = false;
        leaveAfterHand = false;
        handleBackClick();
        // addCoinUi creates potLabel and createPlayers fills players before resetRound uses both,
        // and handleBackClick above has already synced the back skin with the cleared
        // leaveAfterHand.
        addCoinUi();
        addBetUi();
        showDealButton();
        createPlayers();
        resetRound();
    }
}
