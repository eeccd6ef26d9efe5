/*
 * Fills the shared Global settings for this game, then hands over to BaseActivity.onCreate. The
 * settings cover the game objects, the rate dialog's ids, store addresses, atlas resources and
 * texture names, labels, feature flags and sound players.
 */
package net.elbedex.ringo;

import android.net.Uri;
import android.os.Bundle;

import jp.co.weldero.app.BaseActivity;
import jp.co.weldero.app.Global;
import jp.co.weldero.app.sound.MyBgm;
import jp.co.weldero.app.sound.MySe;

import net.elbedex.ringo.game.Ichigo2;
import net.elbedex.ringo.game.Ringo;

/**
 * The launcher: sets this game's values in Global, then starts the framework's activity.
 */
public class RingoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// New game objects on every creation, so a relaunch after backing out starts from fresh
		// instances.
		Global.game = new Ringo();
		Global.game2 = new Ichigo2();
		Global.m_game_id = 1;
		Global.gameBland = Global.GameBland.ROUND;

		// Layout and button ids for the rate dialog, whose buttons the tests find as rate, never
		// and cancel.
		Global.dialog = R.layout.rate_dialog;
		Global.rateButtonId = R.id.rate;
		Global.neverButtonId = R.id.never;
		Global.cancelButtonId = R.id.cancel;
		// Built from the running package name, so the store page follows the package the app is
		// installed as.
		Global.uri_market = Uri.parse("market://details?id=" + getPackageName());
		Global.uri_osusume = Uri.parse("market://search?q=net.elbedex");

		Global.resid_tp1 = R.drawable.tp1;
		Global.resid_tp2 = R.drawable.tp2;
		// The help pages are drawn from the same drawable as tp2.
		Global.resid_help = R.drawable.tp2;
		Global.resid_info = R.drawable.info;
		Global.numberOfHelp = 2;
		Global.tx_bg = "bg.png";
		Global.txlogo = "logo.png";
		Global.tx_title_logo = "title_logo.png";
		Global.tx_title_eff = "title_eff.png";
		Global.hitokoto_a = new String[] { "hitokoto1.png", "hitokoto2.png", "hitokoto3.png", "hitokoto4.png" };
		Global.hitokoto_div = 10;
		// Sets the length of GameScore's score row, so it must be in place before a GameScore is
		// built.
		Global.score_degit = 4;

		// Labels and level names come from resources, so they follow the device's locale.
		Global.t_hiscore = getString(R.string.t_hiscore);
		Global.t_score = getString(R.string.t_score);
		Global.t_level = getString(R.string.t_level);
		Global.level_str = getResources().getStringArray(R.array.level_str);

		Global.useMedal = true;
		Global.useEndless = true;
		Global.useOsusume = false;

		// Sound effects are passed as an ordered array of raw resources.
		Global.mySe = new MySe(this, new int[] { R.raw.se0, R.raw.se1, R.raw.se2, R.raw.se3, R.raw.se4,
				R.raw.se5, R.raw.se6 });
		Global.myBgm = new MyBgm(this, R.raw.bgm);
		// Last, so every Global value above is set before the base activity's creation runs.
		super.onCreate(savedInstanceState);
	}
}
