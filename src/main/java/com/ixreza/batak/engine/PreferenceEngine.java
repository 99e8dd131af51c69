/*
 * Gives typed read access to the app's SharedPreferences for game settings, plus the one write
 * used for the social sign-in flag. Numeric and enum settings are stored as strings, so their
 * getters parse them and fall back to a fixed default when the stored text does not parse. The
 * boolean getters pass a per-key default straight to SharedPreferences. Names for the player and
 * the computer opponents come from string resources until a name has been saved.
 */
package com.ixreza.batak.engine;

import android.app.Application;
import android.content.SharedPreferences;

import com.ixreza.batak.R;
import com.ixreza.batak.entity.Constant;

import javax.inject.Inject;

public class PreferenceEngine {
    private Application mApplication;
    private SharedPreferences mSharedPreferences;

    @Inject
    public PreferenceEngine(Application application,
                            SharedPreferences sharedPreferences) {
        mApplication = application;
        mSharedPreferences = sharedPreferences;
    }

    public boolean getSocialEnabled() {
        return mSharedPreferences.getBoolean("socialEnabled", false);
    }

    public void setSocialEnabled(boolean isEnabled) {
        // apply writes to disk asynchronously, but the in-memory value changes at once, so a
        // getSocialEnabled call right afterwards sees the new value.
        mSharedPreferences.edit().putBoolean("socialEnabled", isEnabled).apply();
    }

    /**
     * The value is stored as text. A missing key yields "11", which parses to 11, while text such
     * as "abc" throws and also ends up as 11.
     */
    public int getWinningScore() {
        int winningScore;
        try {
            winningScore = Integer.parseInt(mSharedPreferences.getString(
                    "winningScore",
                    "11"));
        } catch (NumberFormatException e) {
            winningScore = 11;
        }
        return winningScore;
    }

    /**
     * Enum names are matched exactly, including case. A stored "right" instead of "Right" is
     * rejected and replaced by Right.
     */
    public Constant.PlayDirections getPlayDirection() {
        Constant.PlayDirections playDirection;
        try {
            playDirection = Constant.PlayDirections.valueOf(
                    mSharedPreferences.getString(
                            "playDirection",
                            Constant.PlayDirections.Right.name()));
        } catch (IllegalArgumentException e) {
            playDirection = Constant.PlayDirections.Right;
        }
        return playDirection;
    }

    /**
     * Uses the same exact-name matching as getPlayDirection, falling back to Normal for a missing
     * key or an unknown name.
     */
    public Constant.GameAnimationSpeeds getAnimationSpeed() {
        Constant.GameAnimationSpeeds speed;
        try {
            speed = Constant.GameAnimationSpeeds.valueOf(
                    mSharedPreferences.getString(
                            "animationSpeed",
                            Constant.GameAnimationSpeeds.Normal.name()));
        } catch (IllegalArgumentException e) {
            speed = Constant.GameAnimationSpeeds.Normal;
        }
        return speed;
    }

    /**
     * Parsed the same way as getWinningScore, with 3 as the default for both a missing key and
     * unparseable text.
     */
    public int getSpadesBidOverLimit() {
        int limit;
        try {
            limit = Integer.parseInt(mSharedPreferences.getString(
                    "spadesBidOverLimit",
                    "3"));
        } catch (NumberFormatException e) {
            limit = 3;
        }
        return limit;
    }

    /**
     * Each rule flag from here through getPartnerRequireTrumpBroken defaults to true, so the rules
     * stay strict until a user turns one off. getPlayPartnerHand is the exception and defaults to
     * false.
     */
    public boolean getSpadesMustBeat() {
        return mSharedPreferences.getBoolean(
                "spadesMustBeat",
                true);
    }

    public boolean getSpadesMustTrump() {
        return mSharedPreferences.getBoolean(
                "spadesMustTrump",
                true);
    }

    public boolean getSpadesRequireTrumpBroken() {
        return mSharedPreferences.getBoolean(
                "spadesRequireTrumpBroken",
                true);
    }

    public boolean getBiddingMustBeat() {
        return mSharedPreferences.getBoolean(
                "biddingMustBeat",
                true);
    }

    public boolean getBiddingMustTrump() {
        return mSharedPreferences.getBoolean(
                "biddingMustTrump",
                true);
    }

    public boolean getBiddingRequireTrumpBroken() {
        return mSharedPreferences.getBoolean(
                "biddingRequireTrumpBroken",
                true);
    }

    public boolean getBlindMustBeat() {
        return mSharedPreferences.getBoolean(
                "blindMustBeat",
                true);
    }

    public boolean getBlindMustTrump() {
        return mSharedPreferences.getBoolean(
                "blindMustTrump",
                true);
    }

    public boolean getBlindRequireTrumpBroken() {
        return mSharedPreferences.getBoolean(
                "blindRequireTrumpBroken",
                true);
    }

    public boolean getPartnerMustBeat() {
        return mSharedPreferences.getBoolean(
                "partnerMustBeat",
                true);
    }

    public boolean getPartnerMustTrump() {
        return mSharedPreferences.getBoolean(
                "partnerMustTrump",
                true);
    }

    public boolean getPlayPartnerHand() {
        return mSharedPreferences.getBoolean(
                "playPartnerHand",
                false);
    }

    public boolean getPartnerRequireTrumpBroken() {
        return mSharedPreferences.getBoolean(
                "partnerRequireTrumpBroken",
                true);
    }

    /**
     * Only Set_1, Set_2 and Set_4 are accepted. Any other stored value, for example Set_3, is
     * replaced by the default Set_2.
     */
    public String getCardSet() {
        String cardSet = mSharedPreferences.getString(
                "cardSet",
                "Set_2");
        if (!cardSet.equals("Set_1")
                && !cardSet.equals("Set_2")
                && !cardSet.equals("Set_4")) {
            cardSet = "Set_2";
        }
        return cardSet;
    }

    /**
     * The default comes from the player string resource, so it follows the device locale until a
     * name is saved.
     */
    public String getPlayerName() {
        return mSharedPreferences.getString(
                "playerName",
                mApplication.getString(R.string.player));
    }

    /**
     * For position 2, this uses the string resource named ai_2 as the default and reads the
     * preference key aiName_2. getIdentifier resolves the resource by name at runtime, so renaming
     * the ai_ resources breaks this lookup without any compile error.
     */
    public String getAiName(int position) {
        int aiResId = mApplication.getResources().getIdentifier(
                String.format("ai_%s", position),
                "string",
                mApplication.getPackageName());
        return mSharedPreferences.getString(String.format("aiName_%s", position), mApplication.getResources().getString(aiResId));
    }
}
