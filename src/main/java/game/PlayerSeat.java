package game;

import cards.BetAction;

import app.game.CardDealer;

import app.core.Engine;

import app.data.GameData;

import g2.b_2;
import g2.e_2;
import g2.f_2;

import h2.a_2;
import h2.l_2;

import i2.d_2;
import i2.g_2;

import j2.c_2;

import widget.LabelFactory.LabelBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One player's place at the table: frames, labels, three card backs (handCards), three face cards
 * (stackCards), the chip count and the amount put in this round (pot). createViews must run before
 * any label method, since the labels start null.
 */
public class PlayerSeat {
    d_2 avatar;
    Float baseX;
    Float baseY;
    long chips;
    g_2 chipsLabel;
    String name;
    g_2 nameLabel;
    Float offsetX;
    Float offsetY;
    int seatIndex;
    g_2 timeLabel;
    g_2 betLabel;
    d_2 userFrame;
    d_2 infoFrame;
    Long lastBet;
    List<d_2> handCards = new ArrayList(3);
    List<d_2> stackCards = new ArrayList(3);
    List<String> names = new ArrayList(3);
    private boolean isDown = false;
    private boolean isAllIn = false;
    int actionCount = 0;
    Integer lastActionIndex = null;
    e_2 stage;
    boolean isLocal;
    List<d_2> sprites = new ArrayList();

    long pot;

    /**
     * The chips argument goes to lastBet and the pot argument becomes the starting chip count; the
     * pot field starts at 0.
     */
    public PlayerSeat(String name, int seat, long chips, Float baseX, Float baseY, Float offsetX, Float offsetY, e_2 stage, boolean isLocal, long pot) {
        this.name = name;
        this.seatIndex = seat;
        this.lastBet = chips;
        this.baseX = baseX;
        this.baseY = baseY;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.stage = stage;
        this.isLocal = isLocal;
        this.chips = pot;
    }


    private List<d_2> chipsFor(long chips) {
        return new ArrayList<>(CardDealer.splitChips(chips));
    }

    private static void playDivideSound() {
        Engine.sounds().play("divide_card");
    }

    /**
     * One sprite per chip. Random values fall in [50, 230), then x in [540, 700) and y in [320,
     * 420).
     */
    private void animateChipOut(long val) {
        Engine.sounds().play("chip_out");
        Iterator<d_2> it = chipsFor(val).iterator();
        while (it.hasNext()) {
            d_2 sprite = it.next();
            this.stage.w0(sprite);
            sprite.m(a_2.q(a_2.f(this.baseX.floatValue(), this.baseY.floatValue()), a_2.m(1.0f, 1.0f), a_2.i(a_2.j((float) ((Math.random() * 180.0d) + 50.0d), 0.5f), a_2.h((float) ((Math.random() * 160.0d) + 540.0d), (float) ((Math.random() * 100.0d) + 320.0d), 0.5f, d2.e_2.j))));
        }
    }

    /**
     * stackCards are taken off the stage but kept in the list, so dealSprites sees size 3 and
     * reuses them and addCard replaces them by index.
     */
    public void reset() {
        this.lastActionIndex = null;
        this.pot = 0L;
        this.isDown = false;
        this.isAllIn = false;
        this.chipsLabel.g0(this.offsetX.floatValue() + 5.0f, this.offsetY.floatValue());
        this.stage.I0(this.betLabel);
        for (int i = 0; i < this.handCards.size(); i++) {
            if (this.isLocal) {
                // Reverse index matches dealSprites: with three cards, card 2 sits at offsetX and
                // card 0 at offsetX + 56.
                this.handCards.get((this.handCards.size() - 1) - i).g0((i * 28) + this.offsetX.floatValue(), this.offsetY.floatValue() + 0.0f);
            }
            this.handCards.get(i).l0(0.0f);
            this.handCards.get(i).r();
            this.handCards.get(i).q();
        }
        Iterator<d_2> it = this.stackCards.iterator();
        while (it.hasNext()) {
            d_2 st = it.next();
            st.l0(0.0f);
            this.stage.I0(st);
        }
    }

    public void setAllIn() {
        this.isAllIn = true;
    }

    public void setChips(long _chips) {
        this.timeLabel.G0(CardDealer.formatChips(_chips) + "");
        this.timeLabel.g0((this.baseX.floatValue() + 60.0f) - (this.timeLabel.h() / 2.0f), this.baseY.floatValue() - 35.0f);
        this.chips = _chips;
    }

    public void setDown() {
        this.isDown = true;
    }

    public void setSeat(int seatIndex2) {
        this.seatIndex = seatIndex2;
        // The old avatar leaves the stage and the entry animation's sprites for the new one.
        this.stage.I0(this.avatar);
        this.sprites.remove(this.avatar);
        if (this.isLocal) {
            this.avatar = CardDealer.newChipSpriteAt("user_1", this.baseX.floatValue() + 10.0f, this.baseY.floatValue() + 85.0f);
        } else {
            this.avatar = CardDealer.newChipSpriteAt("user_" + seatIndex2, this.baseX.floatValue() + 10.0f, this.baseY.floatValue() + 85.0f);
        }
        this.stage.w0(this.avatar);
        this.sprites.add(this.avatar);
    }

    /**
     * Only whether isDown2 has an element counts, not its value; any element gives y + 60 instead
     * of + 50.
     */
    public void showAction(String action, boolean... isDown2) {
        this.chipsLabel.G0(action);
        if (this.isLocal) {
            if (isDown2.length > 0) {
                this.chipsLabel.g0(this.offsetX.floatValue() + 50.0f, this.offsetY.floatValue() + 60.0f);
            } else {
                this.chipsLabel.g0(this.offsetX.floatValue() + 50.0f, this.offsetY.floatValue() + 50.0f);
            }
        }
        this.stage.w0(this.chipsLabel);
    }

    public void setName(String name2) {
        this.nameLabel.G0(name2);
        this.nameLabel.g0((this.baseX.floatValue() + 60.0f) - (this.nameLabel.h() / 2.0f), this.baseY.floatValue() - 8.0f);
        this.name = name2;
    }

    /**
     * Remote seats only; needs three entries in both handCards and stackCards.
     */
    public void dealCards() {
        if (!this.isLocal) {
            for (int i = 0; i < 3; i++) {
                this.handCards.get(i).m(a_2.o(1.0f, 0.0f, 0.3f, d2.e_2.j));
                l_2 abc = new l_2();
                abc.h(a_2.d(0.2f));
                abc.h(a_2.o(1.0f, 1.0f, 0.3f, d2.e_2.j));
                this.stackCards.get(i).m(abc);
            }
        }
    }

    public void showWinner() {
        Engine.getEffect("winner.p").start(this.stage, this.baseX.floatValue() + 58.0f, this.baseY.floatValue() + 100.0f, 0.5f, 0.0f);
    }

    public void highlight() {
        Engine.getEffect("winner.p").stop();
    }

    /**
     * offsetX and offsetY are each added twice. With offsetX 400, hand cards go to x 540, 430, 320
     * and face cards 5 further right. stackCards must be at least as long as handCards.
     */
    public void layoutCards() {
        for (int i = 0; i < this.handCards.size(); i++) {
            d_2 sprite = this.handCards.get(i);
            h2.g_2 a1 = new h2.g_2();
            a1.h(a_2.o(1.5f, 1.5f, 0.5f, d2.e_2.j));
            a1.h(a_2.h(((this.offsetX.floatValue() - 260.0f) - (i * 110)) + this.offsetX.floatValue(), ((this.offsetY.floatValue() - 70.0f) + this.offsetY.floatValue()), 0.5f, d2.e_2.j));
            sprite.m(a1);
            this.stackCards.get(i).g0(((this.offsetX.floatValue() - 255.0f) - (i * 110)) + this.offsetX.floatValue(), ((this.offsetY.floatValue() - 60.0f) + this.offsetY.floatValue()));
        }
    }

    /**
     * Each listener keeps its own copy of the index, so a tap affects only its own pair of cards.
     */
    public void startRound() {
        this.isLocal = true;
        for (int i = 0; i < this.handCards.size(); i++) {
            final int cardIndex = i;
            this.handCards.get(i).o(new c_2() {

                @Override
                public void l(f_2 actor, float buttonX, float buttonY) {
                    super.l(actor, buttonX, buttonY);
                    Engine.sounds().play("hit_card");
                    PlayerSeat.this.handCards.get(cardIndex).m(a_2.o(1.5f, 0.0f, 0.3f, d2.e_2.j));
                    PlayerSeat.this.stackCards.get(cardIndex).m(a_2.p(a_2.d(0.2f), a_2.o(1.5f, 1.5f, 0.3f, d2.e_2.j)));
                }
            });
        }
    }

    /**
     * Hand card 2 - index pairs with face card index, following the reversed order from
     * dealSprites. On the first deal cards are appended, so calls must come as index 0, 1, 2 to
     * keep names and stackCards aligned.
     */
    public void addCard(String res, int index, int roundIndex) {
        b_2 card = CardDealer.newChipSprite(res);
        // The face card is stored through a raw view of the list.
        if (this.stackCards.size() == 3) {
            this.names.set(index, res);
            ((List) this.stackCards).set(index, card);
        } else {
            this.names.add(res);
            ((List) this.stackCards).add(card);
        }
        if (!this.isLocal) {
            card.m(a_2.e(this.handCards.get(2 - index).M(), this.offsetY.floatValue(), 2.0f, d2.e_2.j));
        }
        card.m0(0.0f);
        this.stage.w0(card);
        d_2 handCard = this.handCards.get(2 - index);
        h2.g_2 abc = new l_2();
        abc.h(a_2.m(0.0f, 1.0f));
        // roundIndex scales both pauses: roundIndex 3 gives 0.6 here and 0.027 below.
        abc.h(a_2.d(0.2f * roundIndex));
        abc.h(a_2.m(1.0f, 1.0f));
        h2.g_2 abc2 = new h2.g_2();
        abc2.h(a_2.h(handCard.M(), handCard.O(), 0.5f, d2.e_2.j));
        abc2.h(a_2.q(a_2.d(0.009f * roundIndex), a_2.j((float) ((Math.random() * 160.0d) + 20.0d), 0.2f), a_2.l(() -> playDivideSound())));
        abc.h(abc2);
        // The target position was read on the line building abc2, before this overwrite;
        // reordering would send the card to 600, 320.
        handCard.g0(600.0f, 320.0f);
        handCard.m(abc);
    }

    public void startTurn() {
        Engine.getEffect("shield.p").start(this.stage, this.baseX.floatValue() + 58.0f, this.baseY.floatValue() + 133.0f, 1.0f, 0.0f);
    }

    /**
     * Every card goes to card 2's x and back to its own position, both read when the actions are
     * built.
     */
    public void animateBump() {
        float x = this.handCards.get(2).M();
        Iterator<d_2> it = this.handCards.iterator();
        while (it.hasNext()) {
            d_2 card = it.next();
            h2.g_2 first = new h2.g_2();
            first.h(a_2.j(0.0f, 0.2f));
            first.h(a_2.h(x, card.O(), 0.5f, d2.e_2.j));
            h2.g_2 abc = new l_2();
            abc.h(first);
            abc.h(a_2.h(card.M(), card.O(), 0.7f, d2.e_2.j));
            card.m(abc);
        }
    }

    /**
     * Charges the gap between val and the pot. Pot 100, val 250 charges 150 and sets pot 250; val
     * 50 also charges 50, because of abs.
     */
    public long bet(long val) {
        this.actionCount++;
        long b = Math.abs(val - this.pot);
        this.pot += b;
        updateChips(-b, new boolean[0]);
        return b;
    }

    /**
     * Without a fromBet flag any nonzero amount, even a gain, plays the chip-out animation; with a
     * flag, "+$amount" is shown instead. Local seats save the new total to GameData.
     */
    public void updateChips(long amount, boolean... fromBet) {
        this.chips += amount;
        if (this.isLocal) {
            GameData.saveMoney(this.chips);
        }
        if (amount != 0) {
            if (fromBet.length <= 0) {
                animateChipOut(Math.abs(amount));
            }
        }
        String money = CardDealer.formatChips(this.chips);
        this.timeLabel.G0(money + "");
        this.timeLabel.g0((this.baseX.floatValue() + 60.0f) - (this.timeLabel.h() / 2.0f), this.baseY.floatValue() - 35.0f);

        this.timeLabel.C0(false);
        if (fromBet.length > 0) {
            this.betLabel.C0(false);
            this.betLabel.G0(String.format("+$%s", new Object[]{Long.valueOf(amount)}));
            if (this.isLocal) {
                this.betLabel.g0(this.offsetX.floatValue() + 50.0f, this.offsetY.floatValue() + 10.0f);
            } else {
                this.chipsLabel.C0(false);
                this.chipsLabel.g0(this.offsetX.floatValue(), this.offsetY.floatValue());
            }
            this.stage.w0(this.betLabel);
        }
    }

    public void replaceWith(String name2, int seatIndex2, Long chips2) {
        setName(name2);
        setChips(chips2.longValue());
        setSeat(seatIndex2);
        Iterator<d_2> it = this.sprites.iterator();
        while (it.hasNext()) {
            d_2 sp = it.next();
            sp.m(a_2.p(a_2.i(a_2.g(1200.0f, 300.0f, 0.5f), a_2.n(0.1f, 0.1f, 0.5f)), a_2.i(a_2.g(sp.M(), sp.O(), 0.5f), a_2.n(1.0f, 1.0f, 0.5f))));
        }
    }

    public void hideChips() {
        g_2 label = this.chipsLabel;
        this.stage.I0(label);
    }

    /**
     * The result reads "ACTION_amount_index". arr[2] is only read while lastActionIndex is null,
     * so the first call needs three parts. An unknown name makes valueOf throw.
     */
    public String decide(long val) {
        String re = CardDealer.generateAction(Math.abs(val - this.pot), this.chips, this.actionCount, this.names, this.lastActionIndex);
        String[] arr = re.split("_");
        Integer num = this.lastActionIndex;
        if (num == null) {
            this.lastActionIndex = Integer.valueOf(Integer.parseInt(arr[2]));
        }
        // The case taken is the constant at getIndex() in declaration order, not necessarily the
        // one parsed.
        switch (BetAction.values()[BetAction.valueOf(arr[0]).getIndex()]) {
            case CHALLENGE:
                bet(Long.parseLong(arr[1]));
                showAction("+$" + arr[1]);
                break;
            case FOLLOW:
                addBet(Long.parseLong(arr[1]));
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
                // Takes chips without adding to pot, unlike CHALLENGE and FOLLOW.
                updateChips(-Long.parseLong(arr[1]), new boolean[0]);
                showAction("TẤT TAY");
                break;
            default:
                break;
        }
        return re;
    }

    /**
     * Adds val as given, with no comparison to the amount already in the pot.
     */
    public long addBet(long val) {
        this.pot += val;
        updateChips(-val, new boolean[0]);
        return val;
    }

    public List<String> getNames() {
        return this.names;
    }

    public long getMoney() {
        return this.chips;
    }

    public int getAvatar() {
        return this.seatIndex;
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

    /**
     * First time: three backs, created from i = 2 down so handCards[0] sits rightmost. Once
     * stackCards holds three, the existing sprites are reset.
     */
    public void dealSprites() {
        if (this.stackCards.size() != 3) {
            for (int i = 2; i >= 0; i--) {
                d_2 card = CardDealer.newChipSpriteAt("card", (i * 28) + this.offsetX.floatValue(), this.offsetY.floatValue() + 0.0f);
                card.l0(0.0f);
                this.handCards.add(card);
            }
            for (int i2 = this.handCards.size() - 1; i2 >= 0; i2--) {
                this.stage.w0(this.handCards.get(i2));
            }
            return;
        }
        for (int i3 = 0; i3 < 3; i3++) {
            this.handCards.get(i3).k0(0.0f, 1.0f);
            this.stackCards.get(i3).l0(0.0f);
        }
    }

    /**
     * Fills sprites for setup's entry animation. nameLabel and timeLabel go on stage now;
     * chipsLabel and betLabel only when shown.
     */
    public void createViews() {
        this.userFrame = CardDealer.newChipSpriteAt("frm_user", this.baseX.floatValue() + 0.0f, this.baseY.floatValue() + 75.0f);
        this.stage.w0(this.userFrame);
        if (this.isLocal) {
            this.avatar = CardDealer.newChipSpriteAt("user_1", this.baseX.floatValue() + 10.0f, this.baseY.floatValue() + 85.0f);
        } else {
            this.avatar = CardDealer.newChipSpriteAt("user_" + this.seatIndex, this.baseX.floatValue() + 10.0f, this.baseY.floatValue() + 85.0f);
        }
        this.stage.w0(this.avatar);
        this.infoFrame = CardDealer.newChipSpriteAt("frm_info", this.baseX.floatValue() + 0.0f, this.baseY.floatValue() + 0.0f);
        this.stage.w0(this.infoFrame);
        LabelBuilder builder = new LabelBuilder(CardDealer.formatChips(this.chips), "font_lieng");
        this.timeLabel = builder.build();
        this.timeLabel.D0(0.4f);
        this.timeLabel.g0((this.baseX.floatValue() + 60.0f) - (this.timeLabel.h() / 2.0f), this.baseY.floatValue() - 35.0f);
        LabelBuilder builder2 = new LabelBuilder(this.name, "font_lieng");
        this.nameLabel = builder2.build();
        this.nameLabel.D0(0.3f);
        this.nameLabel.g0((this.baseX.floatValue() + 60.0f) - (this.nameLabel.h() / 2.0f), this.baseY.floatValue() - 8.0f);
        LabelBuilder chips2 = new LabelBuilder(String.valueOf(this.chips), "font_lieng");
        this.chipsLabel = chips2.build();
        this.chipsLabel.g0(this.offsetX.floatValue() + 5.0f, this.offsetY.floatValue());
        if (!this.isLocal) {
            this.chipsLabel.D0(0.5f);
        } else {
            this.chipsLabel.D0(0.7f);
        }
        LabelBuilder chips3 = new LabelBuilder("", "font_lieng");
        this.betLabel = chips3.build();
        this.betLabel.g0(this.offsetX.floatValue(), this.offsetY.floatValue() - 40f);
        if (!this.isLocal) {
            this.betLabel.D0(0.5f);
        } else {
            this.betLabel.D0(0.7f);
        }
        this.stage.w0(this.nameLabel);
        this.stage.w0(this.timeLabel);
        this.sprites.add(this.userFrame);
        this.sprites.add(this.avatar);
        this.sprites.add(this.infoFrame);
    }
}
