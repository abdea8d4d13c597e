/*
 * Builds a leaderboard popup: a header of background, title image and title text placed in
 * content, then five generated rows and one row for the player added straight onto the dialog.
 * Generated scores are GameData.money scaled up with a small random jitter, names come from
 * CardDealer.randomFullName, and the player row shows GameData.money itself. createRankRow
 * assembles each row and formatScore groups its digits; onShow puts the dialog on the stage and
 * close dismisses and removes it.
 */
package app.popup;

import app.core.Engine;

import app.data.GameData;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.base.BaseScene;
import app.base.SceneListener;

import app.game.CardDealer;

import widget.LabelFactory;

public class RankDialog extends BaseScene<RankDialog> implements SceneListener {
    private Image background;
    private Image title;

    public RankDialog() {
        super(true);
        setListener(this);
        buildHeader();
        buildRankRows();
    }

    private Group createRankRow(int rowX, float rowY, String rankIconKey, long score, Image frame, String name, int rank) {
        Group row = new Group();
        row.setPosition(rowX, rowY);
        // The row takes the frame's width so the caller can center it with row.getWidth().
        row.setWidth(frame.getWidth());
        row.addActor(frame);

        // rank is zero based: 0 to 2 get the atlas icon named by rankIconKey, anything else a text
        // label of rank + 1, so 3 shows "4." and the player's 98 shows "99."; on that path
        // rankIconKey is never read.
        if (rank < 3) {
            Image rankIcon = new Image(Engine.getAtlas().findRegion(rankIconKey));
            rankIcon.setPosition(9.0F, 0.0F);
            row.addActor(rankIcon);
        } else {
            Label rankLabel = new LabelFactory.LabelBuilder((rank + 1) + ".", "font_lieng")
                    .align(1).touchable(Touchable.disabled).scale(0.5F).build();
            rankLabel.setPosition(20.0F, -5.0F);
            row.addActor(rankLabel);
        }

        Label playerName = new LabelFactory.LabelBuilder(name, "font_lieng")
                .align(1).touchable(Touchable.disabled).scale(0.4F).build();
        playerName.setPosition(90.0F, 0.0F);
        row.addActor(playerName);

        Label scoreLabel = new LabelFactory.LabelBuilder(formatScore(score), "font_lieng")
                .align(1).touchable(Touchable.disabled).scale(0.4F).build();
        // Right-aligns the score so its right edge sits at 550 within the row, whatever its width.
        scoreLabel.setPosition(550.0F - scoreLabel.getWidth(), 0.0F);
        row.addActor(scoreLabel);

        return row;
    }

    private void buildRankRows() {
        long baseScore = GameData.money;
        int centerX = (int) (Engine.getStage().getWidth() / 2.0F);

        TextureRegion frameRegion;
        Image frame;
        long rankScore;
        String playerName;
        Group row;

        // Counts down so rank 4 is built first at rowIndex 0, the lowest y of 221, and rank 0
        // lands highest; each later row sits one frame height plus 7 above the one before.
        for (int i = 4; i >= 0; i--) {
            frameRegion = Engine.getAtlas().findRegion("frm_name_rank");
            frame = new Image(frameRegion);
            // Score is money times (999 + (10 - i) * 13) plus up to 0.3 percent of that at random:
            // with money 1000, i = 0 gives 1,129,000 plus up to 3,387 and i = 4 gives 1,077,000
            // plus up to 3,231, so for positive money a lower i always scores higher.
            rankScore = (long) ((999L * baseScore) +
                    (10 - i) * 13 * baseScore +
                    Math.random() * 3.0D * 0.001D *
                            ((999L * baseScore) + (10 - i) * 13 * baseScore));
            playerName = CardDealer.randomFullName();
            int rowIndex = 4 - i;
            float baseY = 221.0F + rowIndex * (frame.getHeight() + 7.0F);
            // The 341 passed as X is replaced by the centering setX on the next line.
            row = createRankRow(341, baseY, "crown_t" + (i + 1), rankScore, frame, playerName, i);
            row.setX(centerX - row.getWidth() / 2.0F);
            addActor(row);
        }

        frameRegion = Engine.getAtlas().findRegion("frm_name_rank");
        frame = new Image(frameRegion);
        // The player row sits at y 149, under the generated rows.
        row = createRankRow(341, 149.0F, "crown_t99", GameData.money, frame, "Bạn", 98);
        row.setX(centerX - row.getWidth() / 2.0F);
        addActor(row);
    }

    // Splits the digits into groups of three separated by dots.
    private String formatScore(long score) {
        // split("") yields one element per character, so "1234567" gives seven; 7 % 3 = 1 makes
        // the first group one digit, giving "1.234.567", while a length divisible by three, such
        // as 6, starts with a full group of 3.
        String scoreStr = String.valueOf(score);
        String[] digits = scoreStr.split("");
        int firstGroupSize = digits.length % 3;
        if (firstGroupSize == 0) firstGroupSize = 3;

        StringBuilder formatted = new StringBuilder();
        int counter = 0;

        for (String digit : digits) {
            if (counter == firstGroupSize) {
                formatted.append(".");
                firstGroupSize = 3;
                counter = 0;
            }
            formatted.append(digit);
            counter++;
        }

        return formatted.toString();
    }

    @Override
    public void onShow() {
        super.onShow();
        Engine.getStage().addActor(this);
    }

    /**
     * Background and title image are centered on the stage width; the title text is centered on
     * its preferred width and sits one unit above the title image's y.
     */
    public void buildHeader() {
        background = new Image(Engine.getAtlas().findRegion("pn_choose"));
        float centerX = Engine.getStage().getWidth() / 2.0F;

        background.setPosition(centerX - background.getWidth() / 2.0F, 104.0F);
        content.addActor(background);

        title = new Image(Engine.getAtlas().findRegion("title"));
        title.setPosition(centerX - title.getWidth() / 2.0F, 516.0F);
        content.addActor(title);

        Label titleText = new LabelFactory.LabelBuilder("TOP ĐIỂM", "font_lieng")
                .align(1).touchable(Touchable.disabled).scale(0.6F).build();
        titleText.setPosition(centerX - titleText.getPrefWidth() / 2.0F, 517.0F);
        content.addActor(titleText);
    }

    @Override
    public void close() {
        super.dismiss();
        remove();
    }
}
