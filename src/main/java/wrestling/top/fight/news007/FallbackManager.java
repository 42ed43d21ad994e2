/*
 * Keeps a fixed set of notice handlers and a fallback position in static fields, so every instance
 * shares them. attachAll, detachAll and destroyAll pass one Activity to each non-null handler in
 * the same fixed order. showNextFallback advances the position and looks for a notice at or below
 * maxFallbackIndex. It then inflates that notice's layout into the given view and binds it.
 */
package wrestling.top.fight.news007;

import android.app.Activity;
import android.view.View;

public final class FallbackManager implements FallbackHandler {
    /**
     * primaryHandler and secondaryHandler share the NoOpHelper type but are separate fields;
     * lifecycle calls reach primaryHandler first and secondaryHandler seventh.
     */
    private static NoOpHelper primaryHandler;
    private static NullActionHandler nullActionHandler;
    private static FallbackActionHandler fallbackActionHandler;
    private static NoOpNoticeOne noOpNoticeOne;
    private static NoOpTipHelper noOpTipHelper;
    /**
     * Created on demand by showNextFallback; it is the only handler field this class assigns.
     */
    private static LeadBoltNotice leadBoltNotice;
    private static NoOpHelper secondaryHandler;
    private static NoOpNoticeFour noOpNoticeFour;
    private static NoOpPanelOne noOpPanelOne;
    private static NoOpNoticeFive noOpNoticeFive;
    private static NoOpPanelTwo noOpPanelTwo;
    private static NoOpNoticeThree noOpNoticeThree;
    private static NoOpNoticeTwo noOpNoticeTwo;
    private static NoOpPanelThree noOpPanelThree;
    private static int slot0;
    private static int slot1;
    private static int slot2;
    private static int slot3;
    private static int slot4;
    private static int slot5;
    private static int slot6;
    private static int slot7;
    private static int slot8;
    private static int slot9;
    private static int slot10;
    private static int slot11;
    private static int slot12;
    private static int slot13;
    private static int slot14;
    private static int slot15;
    private static int slot16;
    private static int slot17;
    private static int slot18;
    private static int slot19;
    private static int slot20;
    private static int slot21;
    private static int slot22;
    private static int slot23;
    private static int slot24;
    private static int slot25;
    private static int slot26;
    private static int slot27;
    /**
     * This is the constant false, so the check in showNextFallback that would create
     * leadBoltNotice fails for every index.
     */
    private static final boolean leadBoltEnabled = false;
    private static final boolean flagB = false;
    /**
     * With leadBoltEnabled false this is max(0, 9) = 9, so the fallback search never looks past
     * index 9.
     */
    private static final int maxFallbackIndex;
    private static boolean flagE;
    /**
     * Shared by all instances. It starts at 0, resetFallback sets it back to 0, and each
     * showNextFallback call that gets a non-null view raises it by one.
     */
    private static int fallbackIndex;

    static {
        maxFallbackIndex = Math.max(leadBoltEnabled ? 1 : 0, 9);
        slot0 = -1;
        slot1 = -1;
        slot2 = -1;
        slot3 = -1;
        slot4 = -1;
        slot5 = 0;
        slot6 = -1;
        slot7 = -1;
        slot8 = -1;
        slot9 = -1;
        slot10 = -1;
        slot11 = -1;
        slot12 = -1;
        slot13 = -1;
        slot14 = -1;
        slot15 = -1;
        slot16 = -1;
        slot17 = -1;
        slot18 = -1;
        slot19 = -1;
        slot20 = -1;
        slot21 = -1;
        slot22 = -1;
        slot23 = -1;
        slot24 = -1;
        slot25 = -1;
        slot26 = -1;
        slot27 = -1;
        flagE = false;
    }

    /**
     * This order, primaryHandler first and noOpPanelThree last, is the same in detachAll and
     * destroyAll. A null handler is skipped, so none is created here.
     */
    static void attachAll(Activity activity) {
        if (primaryHandler != null) {
            primaryHandler.onAttach(activity);
        }
        if (nullActionHandler != null) {
            nullActionHandler.onAttach(activity);
        }
        if (fallbackActionHandler != null) {
            fallbackActionHandler.onAttach(activity);
        }
        if (noOpNoticeOne != null) {
            noOpNoticeOne.onAttach(activity);
        }
        if (noOpTipHelper != null) {
            noOpTipHelper.onAttach(activity);
        }
        if (leadBoltNotice != null) {
            leadBoltNotice.onAttach(activity);
        }
        if (secondaryHandler != null) {
            secondaryHandler.onAttach(activity);
        }
        if (noOpNoticeFour != null) {
            noOpNoticeFour.onAttach(activity);
        }
        if (noOpPanelOne != null) {
            noOpPanelOne.onAttach(activity);
        }
        if (noOpNoticeFive != null) {
            noOpNoticeFive.onAttach(activity);
        }
        if (noOpPanelTwo != null) {
            noOpPanelTwo.onAttach(activity);
        }
        if (noOpNoticeThree != null) {
            noOpNoticeThree.onAttach(activity);
        }
        if (noOpNoticeTwo != null) {
            noOpNoticeTwo.onAttach(activity);
        }
        if (noOpPanelThree != null) {
            noOpPanelThree.onAttach(activity);
        }
    }

    static void checkAll() {
    }

    /**
     * Uses the same handlers and order as attachAll, each told to detach from the activity.
     */
    static void detachAll(Activity activity) {
        if (primaryHandler != null) {
            primaryHandler.onDetach(activity);
        }
        if (nullActionHandler != null) {
            nullActionHandler.onDetach(activity);
        }
        if (fallbackActionHandler != null) {
            fallbackActionHandler.onDetach(activity);
        }
        if (noOpNoticeOne != null) {
            noOpNoticeOne.onDetach(activity);
        }
        if (noOpTipHelper != null) {
            noOpTipHelper.onDetach(activity);
        }
        if (leadBoltNotice != null) {
            leadBoltNotice.onDetach(activity);
        }
        if (secondaryHandler != null) {
            secondaryHandler.onDetach(activity);
        }
        if (noOpNoticeFour != null) {
            noOpNoticeFour.onDetach(activity);
        }
        if (noOpPanelOne != null) {
            noOpPanelOne.onDetach(activity);
        }
        if (noOpNoticeFive != null) {
            noOpNoticeFive.onDetach(activity);
        }
        if (noOpPanelTwo != null) {
            noOpPanelTwo.onDetach(activity);
        }
        if (noOpNoticeThree != null) {
            noOpNoticeThree.onDetach(activity);
        }
        if (noOpNoticeTwo != null) {
            noOpNoticeTwo.onDetach(activity);
        }
        if (noOpPanelThree != null) {
            noOpPanelThree.onDetach(activity);
        }
    }

    static void checkAllAgain() {
    }

    /**
     * Uses the same handlers and order as attachAll. The fields are not cleared afterwards, so a
     * handler stays in place after onDestroy.
     */
    static void destroyAll(Activity activity) {
        if (primaryHandler != null) {
            primaryHandler.onDestroy(activity);
        }
        if (nullActionHandler != null) {
            nullActionHandler.onDestroy(activity);
        }
        if (fallbackActionHandler != null) {
            fallbackActionHandler.onDestroy(activity);
        }
        if (noOpNoticeOne != null) {
            noOpNoticeOne.onDestroy(activity);
        }
        if (noOpTipHelper != null) {
            noOpTipHelper.onDestroy(activity);
        }
        if (leadBoltNotice != null) {
            leadBoltNotice.onDestroy(activity);
        }
        if (secondaryHandler != null) {
            secondaryHandler.onDestroy(activity);
        }
        if (noOpNoticeFour != null) {
            noOpNoticeFour.onDestroy(activity);
        }
        if (noOpPanelOne != null) {
            noOpPanelOne.onDestroy(activity);
        }
        if (noOpNoticeFive != null) {
            noOpNoticeFive.onDestroy(activity);
        }
        if (noOpPanelTwo != null) {
            noOpPanelTwo.onDestroy(activity);
        }
        if (noOpNoticeThree != null) {
            noOpNoticeThree.onDestroy(activity);
        }
        if (noOpNoticeTwo != null) {
            noOpNoticeTwo.onDestroy(activity);
        }
        if (noOpPanelThree != null) {
            noOpPanelThree.onDestroy(activity);
        }
    }

    static void clearAll() {
    }

    @Override
    public final void resetFallback() {
        // After this, the next showNextFallback call starts its search at index 1.
        fallbackIndex = 0;
    }

    /**
     * Does nothing for a null view, and in that case fallbackIndex is not advanced either.
     */
    @Override
    public final void showNextFallback(Activity activity, View view) {
        SlideNotice slideNotice;
        if (view != null) {
            // Only this first step is stored; the loop below advances a local copy. After
            // resetFallback, the first call stores 1 and scans 1 to 9, and the ninth call stores
            // 9. The tenth call stores 10 and exits at once because 10 exceeds 9.
            int index = fallbackIndex + 1;
            fallbackIndex = index;
            // Searches upward from the new position for the first index that has a notice; passing
            // maxFallbackIndex ends the search with no notice.
            while (true) {
                if (index <= maxFallbackIndex) {
                    // With leadBoltEnabled false this test fails for every index, so the loop runs
                    // to maxFallbackIndex + 1 and ends with slideNotice null.
                    if (leadBoltEnabled && index == -1) {
                        if (leadBoltNotice == null) {
                            leadBoltNotice = new LeadBoltNotice();
                        }
                        slideNotice = leadBoltNotice;
                        break;
                    }
                    index++;
                } else {
                    slideNotice = null;
                    break;
                }
            }
            if (slideNotice != null) {
                // host and shown are set before inflation, so they stay set even if inflation
                // yields no view.
                slideNotice.host = this;
                slideNotice.shown = true;
            }
            if (slideNotice != null) {
                // A null result from inflateInto skips binding, and the boolean that bindView
                // returns is not used.
                View noticeView = ViewUtils.inflateInto(view, slideNotice.getLayoutId());
                if (noticeView != null) {
                    slideNotice.bindView(activity, noticeView);
                }
            }
        }
    }
}
