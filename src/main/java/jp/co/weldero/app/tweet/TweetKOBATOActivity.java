package jp.co.weldero.app.tweet;

/**
 * The KOBATO brand's tweet screen: the same page as TweetROUNDActivity.
 */
public class TweetKOBATOActivity extends TweetROUNDActivity {
}
