/*
 * Drives one seat at a scene2d card table: it owns the seat's frame, avatar, labels and card
 * sprites on a shared root group, animates dealing, flipping and chips, and tracks chips, this
 * round's bet, fold and all-in state. initView (createViews) must run before any label method,
 * because the labels are null until then. A round runs reset, then dealSprites, then addCard for
 * each card, then dealCards or a click-to-flip via startRound. For computer seats, decide asks
 * CardDealer.generateAction for a move and applies it through bet, addBet or updateChips.
 */
package game;

import cards.BetAction;

import app.game.CardDealer;

import app.core.Engine;

import app.data.GameData;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import widget.LabelFactory.LabelBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PlayerSeat {
    Image avatar;
    Float baseX;
    Float baseY;
    long chips;
    Label actionLabel;
    String name;
    Label nameLabel;
    Float offsetX;
    Float offsetY;
    int avatarId;
    Label moneyLabel;
    Label betLabel;
    Image userFrame;
    Image infoFrame;
    Long lastBet;
    /**
     * Face-down backs built by dealSprites from i = 2 down to 0, so index 0 sits at offsetX + 56
     * and index 2 at offsetX; addCard pairs card index k with handCards[2 - k].
     */
    List<Image> handCards = new ArrayList<>(3);
    /**
     * Face sprites, kept index-aligned with names; addCard replaces by index once all three exist.
     */
    List<Image> stackCards = new ArrayList<>(3);
    /**
     * Resource names of the face cards, handed to generateAction in decide.
     */
    List<String> names = new ArrayList<>(3);
    private boolean isDown = false;
    private boolean isAllIn = false;
    /**
     * Fed to generateAction; reset does not clear it, so it counts across rounds.
     */
    int actionCount = 0;
    /**
     * Filled from the first decide response of a round and passed back on later calls; reset sets
     * it to null again.
     */
    Integer lastActionIndex = null;
    Group root;
    boolean isLocal;
    /**
     * Everything replaceWith animates: frame, avatar and info frame from createViews.
     */
    List<Image> sprites = new ArrayList();

    /**
     * This seat's bet in the current round; bet, addBet and reset change it.
     */
    long pot;

    public PlayerSeat(String name, int seat, long chips, Float baseX, Float baseY, Float offsetX, Float offsetY, Group root, boolean isLocal, long pot) {
        this.name = name;
        this.avatarId = seat;
        this.lastBet = chips;
        this.baseX = baseX;
        this.baseY = baseY;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.root = root;
        this.isLocal = isLocal;
        this.chips = pot;
    }

    private List<Image> chipsFor(long chips) {
        return new ArrayList<>(CardDealer.splitChips(chips));
    }

    private static void playDivideSound() {
        Engine.sounds().play("divide_card");
    }

    /**
     * Each chip sprite from splitChips starts at the seat's base point, then over 0.5s turns to a
     * random 50–230 degrees and flies to a random point with x in 540–700 and y in 320–420.
     */
    private void animateChipOut(long val) {
        Engine.sounds().play("chip_out");
        Iterator<Image> it = chipsFor(val).iterator();
        while (it.hasNext()) {
            Image sprite = it.next();
            this.root.addActor(sprite);
            sprite.addAction(Actions.sequence(Actions.moveTo(this.baseX.floatValue(), this.baseY.floatValue()), Actions.scaleTo(1.0f, 1.0f), Actions.parallel(Actions.rotateTo((float) ((Math.random() * 180.0d) + 50.0d), 0.5f), Actions.moveTo((float) ((Math.random() * 160.0d) + 540.0d), (float) ((Math.random() * 100.0d) + 320.0d), 0.5f, Interpolation.smooth))));
        }
    }

    /**
     * stackCards are taken off the root but kept in the list, so dealSprites sees size 3 and
     * reuses them and addCard replaces them by index.
     */
    public void reset() {
        this.lastActionIndex = null;
        this.pot = 0L;
        this.isDown = false;
        this.isAllIn = false;
        // Puts the action label back where createViews placed it, undoing showAction's local
        // offsets.
        this.actionLabel.setPosition(this.offsetX.floatValue() + 5.0f, this.offsetY.floatValue());
        this.root.removeActor(this.betLabel);
        for (int i = 0; i < this.handCards.size(); i++) {
            if (this.isLocal) {
                // Walks the backs from last to first so handCards[2] returns to offsetX and
                // handCards[0] to offsetX + 56, the same layout dealSprites builds and layoutCards
                // moves away from.
                this.handCards.get((this.handCards.size() - 1) - i).setPosition((i * 28) + this.offsetX.floatValue(), this.offsetY.floatValue());
            }
            this.handCards.get(i).setScaleX(0.0f);
            // Clears startRound's click listeners so the next round's call does not stack a second
            // one per card.
            this.handCards.get(i).clearListeners();
            this.handCards.get(i).clearActions();
        }
        Iterator<Image> it = this.stackCards.iterator();
        while (it.hasNext()) {
            Image card = it.next();
            card.setScaleX(0.0f);
            this.root.removeActor(card);
        }
    }

    public void setAllIn() {
        this.isAllIn = true;
    }

    public void setChips(long chips) {
        this.moneyLabel.setText(CardDealer.formatChips(chips));
        // Centers the text on baseX + 60: a preferred width of 40 gives x = baseX + 40.
        this.moneyLabel.setPosition((this.baseX.floatValue() + 60.0f) - (this.moneyLabel.getPrefWidth() / 2.0f), this.baseY.floatValue() - 35.0f);
        this.chips = chips;
    }

    public void setDown() {
        this.isDown = true;
    }

    public void setAvatar(int avatarId) {
        this.avatarId = avatarId;
        // The old avatar leaves the root and the entry animation's sprites for the new one.
        this.root.removeActor(this.avatar);
        // Taking the old avatar out of sprites keeps replaceWith animating exactly one avatar.
        this.sprites.remove(this.avatar);
        if (this.isLocal) {
            // A local seat always shows "user_1"; the id is still stored for getAvatar.
            this.avatar = CardDealer.newSpriteAt("user_1", this.baseX.floatValue() + 10.0f, this.baseY.floatValue() + 85.0f);
        } else {
            this.avatar = CardDealer.newSpriteAt("user_" + avatarId, this.baseX.floatValue() + 10.0f, this.baseY.floatValue() + 85.0f);
        }
        this.root.addActor(this.avatar);
        this.sprites.add(this.avatar);
    }

    public void showAction(String action, boolean... isDown2) {
        this.actionLabel.setText(action);
        if (this.isLocal) {
            // Only whether any extra argument was passed matters, not its value: showAction(text,
            // false) also uses the +60 position.
            if (isDown2.length > 0) {
                this.actionLabel.setPosition(this.offsetX.floatValue() + 50.0f, this.offsetY.floatValue() + 60.0f);
            } else {
                this.actionLabel.setPosition(this.offsetX.floatValue() + 50.0f, this.offsetY.floatValue() + 50.0f);
            }
        }
        this.root.addActor(this.actionLabel);
    }

    public void setName(String name) {
        this.nameLabel.setText(name);
        this.nameLabel.setPosition((this.baseX.floatValue() + 60.0f) - (this.nameLabel.getPrefWidth() / 2.0f), this.baseY.floatValue() - 8.0f);
        this.name = name;
    }

    public void dealCards() {
        if (!this.isLocal) {
            for (int i = 0; i < 3; i++) {
                // Over 0.3s the back shrinks to zero height while the face, after 0.2s, grows from
                // the zero height addCard gave it, so the two overlap for 0.1s.
                this.handCards.get(i).addAction(Actions.scaleTo(1.0f, 0.0f, 0.3f, Interpolation.smooth));
                SequenceAction flipUp = new SequenceAction();
                flipUp.addAction(Actions.delay(0.2f));
                flipUp.addAction(Actions.scaleTo(1.0f, 1.0f, 0.3f, Interpolation.smooth));
                this.stackCards.get(i).addAction(flipUp);
            }
        }
    }

    public void showWinner() {
        Engine.getEffect("winner.p").start(this.root, this.baseX.floatValue() + 58.0f, this.baseY.floatValue() + 100.0f, 0.5f, 0.0f);
    }

    public void highlight() {
        // Stops the effect fetched under the same name showWinner starts.
        Engine.getEffect("winner.p").stop();
    }

    public void layoutCards() {
        for (int i = 0; i < this.handCards.size(); i++) {
            Image sprite = this.handCards.get(i);
            ParallelAction growAndMove = new ParallelAction();
            growAndMove.addAction(Actions.scaleTo(1.5f, 1.5f, 0.5f, Interpolation.smooth));
            // With offsetX 400 and offsetY 100, card 0 moves to (540, 130) and card 1 to (430,
            // 130) while growing to 1.5.
            growAndMove.addAction(Actions.moveTo(((this.offsetX.floatValue() - 260.0f) - (i * 110)) + this.offsetX.floatValue(), ((this.offsetY.floatValue() - 70.0f) + this.offsetY.floatValue()), 0.5f, Interpolation.smooth));
            sprite.addAction(growAndMove);
            // Each face card is placed 5 right of and 10 above its grown back, ready to be
            // revealed there.
            this.stackCards.get(i).setPosition(((this.offsetX.floatValue() - 255.0f) - (i * 110)) + this.offsetX.floatValue(), ((this.offsetY.floatValue() - 60.0f) + this.offsetY.floatValue()));
        }
    }

    public void startRound() {
        // Marks the seat human and makes each back clickable; the flip uses scale 1.5 to match the
        // size layoutCards gives the cards.
        this.isLocal = true;
        for (int i = 0; i < this.handCards.size(); i++) {
            final int cardIndex = i;
            this.handCards.get(i).addListener(new ClickListener() {

                @Override
                public void clicked(InputEvent actor, float buttonX, float buttonY) {
                    super.clicked(actor, buttonX, buttonY);
                    Engine.sounds().play("hit_card");
                    // Keeps the 1.5 width but collapses the height over 0.3s, while the face grows
                    // to 1.5 after a 0.2s delay.
                    PlayerSeat.this.handCards.get(cardIndex).addAction(Actions.scaleTo(1.5f, 0.0f, 0.3f, Interpolation.smooth));
                    PlayerSeat.this.stackCards.get(cardIndex).addAction(Actions.sequence(Actions.delay(0.2f), Actions.scaleTo(1.5f, 1.5f, 0.3f, Interpolation.smooth)));
                }
            });
        }
    }

    public void addCard(String res, int index, int roundIndex) {
        Image card = CardDealer.newSprite(res);
        // In the first round the card is appended, so calls must come with index 0, 1, 2 in that
        // order for names and stackCards to line up with index.
        if (this.stackCards.size() == 3) {
            this.names.set(index, res);
            this.stackCards.set(index, card);
        } else {
            this.names.add(res);
            this.stackCards.add(card);
        }
        if (!this.isLocal) {
            // Only other seats send the face toward its back's x at offsetY; a local face stays
            // where newSprite put it until layoutCards places it.
            card.addAction(Actions.moveTo(this.handCards.get(2 - index).getX(), this.offsetY.floatValue(), 2.0f, Interpolation.smooth));
        }
        // Hidden by zero height until dealCards or a click grows it.
        card.setScaleY(0.0f);
        this.root.addActor(card);
        Image handCard = this.handCards.get(2 - index);
        ParallelAction dealSteps = new SequenceAction();
        dealSteps.addAction(Actions.scaleTo(0.0f, 1.0f));
        // Staggers cards by round: roundIndex 2 waits 0.4s before the back appears.
        dealSteps.addAction(Actions.delay(0.2f * roundIndex));
        dealSteps.addAction(Actions.scaleTo(1.0f, 1.0f));
        ParallelAction flyAndSpin = new ParallelAction();
        // The back flies from the deal point (600, 320) to its own position over 0.5s while
        // spinning to a random 20–180 degrees, playing the deal sound when the spin ends.
        flyAndSpin.addAction(Actions.moveTo(handCard.getX(), handCard.getY(), 0.5f, Interpolation.smooth));
        flyAndSpin.addAction(Actions.sequence(Actions.delay(0.009f * roundIndex), Actions.rotateTo((float) ((Math.random() * 160.0d) + 20.0d), 0.2f), Actions.run(() -> playDivideSound())));
        dealSteps.addAction(flyAndSpin);
        // The target position was read on the line building flyAndSpin, before this overwrite;
        // reordering would send the card to 600, 320.
        handCard.setPosition(600.0f, 320.0f);
        handCard.addAction(dealSteps);
    }

    public void startTurn() {
        Engine.getEffect("shield.p").start(this.root, this.baseX.floatValue() + 58.0f, this.baseY.floatValue() + 133.0f, 1.0f, 0.0f);
    }

    public void animateBump() {
        // Every card slides to the x of handCards[2], the leftmost back, then returns over 0.7s to
        // the position read when the action was built.
        float x = this.handCards.get(2).getX();
        Iterator<Image> it = this.handCards.iterator();
        while (it.hasNext()) {
            Image card = it.next();
            ParallelAction first = new ParallelAction();
            first.addAction(Actions.rotateTo(0.0f, 0.2f));
            first.addAction(Actions.moveTo(x, card.getY(), 0.5f, Interpolation.smooth));
            ParallelAction bumpThenBack = new SequenceAction();
            bumpThenBack.addAction(first);
            bumpThenBack.addAction(Actions.moveTo(card.getX(), card.getY(), 0.7f, Interpolation.smooth));
            card.addAction(bumpThenBack);
        }
    }

    /**
     * Charges the gap between tableBet and the pot. Pot 100, tableBet 250 charges 150 and sets pot
     * 250; tableBet 50 also charges 50, because of abs.
     */
    public long bet(long tableBet) {
        this.actionCount++;
        // The pot is raised to the new level and the chips leave through updateChips without the
        // bet flag, so they animate out.
        long charge = Math.abs(tableBet - this.pot);
        this.pot += charge;
        updateChips(-charge);
        return charge;
    }

    public void updateChips(long amount, boolean... fromBet) {
        // A local seat saves its money on every change, including changes of zero.
        this.chips += amount;
        if (this.isLocal) {
            GameData.saveMoney(this.chips);
        }
        if (amount != 0) {
            // The optional flag only matters by being present: without it any nonzero amount
            // animates chips of the absolute value, e.g. -150 throws 150.
            if (fromBet.length <= 0) {
                animateChipOut(Math.abs(amount));
            }
        }
        String money = CardDealer.formatChips(this.chips);
        this.moneyLabel.setText(money);
        this.moneyLabel.setPosition((this.baseX.floatValue() + 60.0f) - (this.moneyLabel.getPrefWidth() / 2.0f), this.baseY.floatValue() - 35.0f);

        this.moneyLabel.setWrap(false);
        if (fromBet.length > 0) {
            this.betLabel.setWrap(false);
            // With the flag the bet label shows the amount as given, e.g. 200 becomes "+$200".
            this.betLabel.setText(String.format("+$%s", amount));
            if (this.isLocal) {
                this.betLabel.setPosition(this.offsetX.floatValue() + 50.0f, this.offsetY.floatValue() + 10.0f);
            } else {
                this.actionLabel.setWrap(false);
                // For other seats the action label moves to the offset point and the bet label
                // stays where createViews placed it, offsetY - 40.
                this.actionLabel.setPosition(this.offsetX.floatValue(), this.offsetY.floatValue());
            }
            this.root.addActor(this.betLabel);
        }
    }

    public void replaceWith(String name, int avatarId, long chips) {
        setName(name);
        setChips(chips);
        // setAvatar must come before the loop so the new avatar is already in sprites and takes
        // part in the animation.
        setAvatar(avatarId);
        Iterator<Image> it = this.sprites.iterator();
        while (it.hasNext()) {
            Image sprite = it.next();
            // Each sprite shrinks to 0.1 on its way to (1200, 300), then returns over 0.5s to the
            // position read when its action was built.
            sprite.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(1200.0f, 300.0f, 0.5f), Actions.scaleTo(0.1f, 0.1f, 0.5f)), Actions.parallel(Actions.moveTo(sprite.getX(), sprite.getY(), 0.5f), Actions.scaleTo(1.0f, 1.0f, 0.5f))));
        }
    }

    public void hideActionLabel() {
        this.root.removeActor(this.actionLabel);
    }

    /**
     * The result reads "ACTION_amount_index". parts[2] is only read while lastActionIndex is null,
     * so the first call needs three parts. An unknown name makes valueOf throw.
     */
    public String decide(long tableBet) {
        // The amount needed to match the table is the gap between tableBet and this seat's pot, as
        // in bet.
        String response = CardDealer.generateAction(Math.abs(tableBet - this.pot), this.chips, this.actionCount, this.names, this.lastActionIndex);
        String[] parts = response.split("_");
        if (this.lastActionIndex == null) {
            this.lastActionIndex = Integer.valueOf(parts[2]);
        }
        switch (BetAction.valueOf(parts[0])) {
            case CHALLENGE:
                // parts[1] is a new table level, not a charge: pot 100 and "CHALLENGE_300_..."
                // charge 200 and show "+$300".
                bet(Long.parseLong(parts[1]));
                showAction("+$" + parts[1]);
                break;
            case FOLLOW:
                // FOLLOW adds parts[1] to the pot as given; if that empties the chips, the seat is
                // marked all-in.
                addBet(Long.parseLong(parts[1]));
                if (getMoney() == 0) {
                    showAction("TẤT TAY");
                    this.isAllIn = true;
                    break;
                } else {
                    showAction("THEO");
                    break;
                }
            case DOWN:
                setDown();
                showAction("ÚP");
                break;
            case ALLIN:
                setAllIn();
                // ALLIN takes parts[1] from the chips without adding it to the pot.
                updateChips(-Long.parseLong(parts[1]));
                showAction("TẤT TAY");
                break;
            default:
                break;
        }
        return response;
    }

    public long addBet(long val) {
        // Unlike bet, the value is added as given, with no gap against a table level.
        this.pot += val;
        updateChips(-val);
        return val;
    }

    public List<String> getNames() {
        return this.names;
    }

    public long getMoney() {
        return this.chips;
    }

    public int getAvatar() {
        return this.avatarId;
    }

    public long getBet() {
        return this.pot;
    }

    public String getName() {
        return this.name;
    }

    public boolean isAllIn() {
        return this.isAllIn;
    }

    public boolean isFolded() {
        return this.isDown;
    }

    public boolean isHuman() {
        return this.isLocal;
    }

    public void endTurn() {
        Engine.getEffect("shield.p").stop();
    }

    public void initView() {
        createViews();
    }

    public void dealSprites() {
        // Only the first round builds the backs; once three faces exist they are reused and just
        // hidden again.
        if (this.stackCards.size() != 3) {
            for (int i = 2; i >= 0; i--) {
                Image card = CardDealer.newSpriteAt("card", (i * 28) + this.offsetX.floatValue(), this.offsetY.floatValue());
                card.setScaleX(0.0f);
                this.handCards.add(card);
            }
            for (int i = this.handCards.size() - 1; i >= 0; i--) {
                // Added from handCards[2] to handCards[0], so the rightmost back is drawn on top.
                this.root.addActor(this.handCards.get(i));
            }
            return;
        }
        for (int i = 0; i < 3; i++) {
            // Backs are hidden by zero width and shown again by addCard's scale step.
            this.handCards.get(i).setScale(0.0f, 1.0f);
            this.stackCards.get(i).setScaleX(0.0f);
        }
    }

    /**
     * Fills sprites for setup's entry animation. nameLabel and moneyLabel go on root now;
     * actionLabel and betLabel only when shown.
     */
    public void createViews() {
        this.userFrame = CardDealer.newSpriteAt("frm_user", this.baseX.floatValue(), this.baseY.floatValue() + 75.0f);
        this.root.addActor(this.userFrame);
        if (this.isLocal) {
            this.avatar = CardDealer.newSpriteAt("user_1", this.baseX.floatValue() + 10.0f, this.baseY.floatValue() + 85.0f);
        } else {
            this.avatar = CardDealer.newSpriteAt("user_" + this.avatarId, this.baseX.floatValue() + 10.0f, this.baseY.floatValue() + 85.0f);
        }
        this.root.addActor(this.avatar);
        this.infoFrame = CardDealer.newSpriteAt("frm_info", this.baseX.floatValue(), this.baseY.floatValue());
        this.root.addActor(this.infoFrame);
        LabelBuilder builder = new LabelBuilder(CardDealer.formatChips(this.chips), "font_lieng");
        this.moneyLabel = builder.build();
        this.moneyLabel.setFontScale(0.4f);
        this.moneyLabel.setPosition((this.baseX.floatValue() + 60.0f) - (this.moneyLabel.getPrefWidth() / 2.0f), this.baseY.floatValue() - 35.0f);
        LabelBuilder builder2 = new LabelBuilder(this.name, "font_lieng");
        this.nameLabel = builder2.build();
        this.nameLabel.setFontScale(0.3f);
        this.nameLabel.setPosition((this.baseX.floatValue() + 60.0f) - (this.nameLabel.getPrefWidth() / 2.0f), this.baseY.floatValue() - 8.0f);
        // The action label starts out showing the chip count until showAction replaces the text.
        LabelBuilder chips2 = new LabelBuilder(String.valueOf(this.chips), "font_lieng");
        this.actionLabel = chips2.build();
        this.actionLabel.setPosition(this.offsetX.floatValue() + 5.0f, this.offsetY.floatValue());
        if (!this.isLocal) {
            this.actionLabel.setFontScale(0.5f);
        } else {
            this.actionLabel.setFontScale(0.7f);
        }
        LabelBuilder chips3 = new LabelBuilder("", "font_lieng");
        this.betLabel = chips3.build();
        this.betLabel.setPosition(this.offsetX.floatValue(), this.offsetY.floatValue() - 40f);
        if (!this.isLocal) {
            this.betLabel.setFontScale(0.5f);
        } else {
            this.betLabel.setFontScale(0.7f);
        }
        this.root.addActor(this.nameLabel);
        this.root.addActor(this.moneyLabel);
        this.sprites.add(this.userFrame);
        this.sprites.add(this.avatar);
        this.sprites.add(this.infoFrame);
    }
}
