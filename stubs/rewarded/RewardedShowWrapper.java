// Stand-in for the ad adapter's rewarded show wrapper: the listener told of an earned reward.
package rewarded;

public final class RewardedShowWrapper {
    public final Listener listener;

    public RewardedShowWrapper(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onUserEarnedReward();
    }
}
