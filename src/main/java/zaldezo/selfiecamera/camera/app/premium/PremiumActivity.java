/*
 * Runs the subscription screen. Tapping the yearly or monthly row records the plan and starts
 * billing setup. The setup result is posted to messageHandler, which either launches the purchase
 * flow or shows a retry dialog. A successful purchase stores premium flags in PremiumPrefs and
 * PremiumManager and shows a toast; a failure clears them and offers a retry. billingHelper is
 * shared state that is rebuilt on every setup and disposed on destroy or when the user declines a
 * retry.
 */
package zaldezo.selfiecamera.camera.app.premium;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.jalnorix.selfiecamera.R;

import billing.play.store.common.config.BillingConfig;
import billing.play.store.common.util.inapp.BillingHelper;
import billing.play.store.common.util.inapp.BillingResult;
import billing.play.store.common.util.inapp.Purchase;

import lib.common.base.activity.BaseActivity;
import lib.common.base.util.PremiumPrefs;
import lib.common.module.premium.PremiumManager;

public class PremiumActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Plan codes compared against selectedPlan. Because selectedPlan starts at 0, it equals
     * yearlyPlan until the monthly row is tapped.
     */
    public int yearlyPlan = 0;
    public int monthlyPlan = 1;

    public int selectedPlan;

    public RelativeLayout yearlyOption;
    public RelativeLayout monthlyOption;

    public ImageView closeButton;

    /**
     * Written by the setup callback and read by purchaseProduct; it stays false until a setup
     * reports success.
     */
    public boolean setupSuccessful = false;


    @Override
    public int getContainerId()
    {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aa);

        bindViews();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        disposeBilling();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode != KeyEvent.KEYCODE_BACK)
        {
            return super.onKeyDown(keyCode, event);
        }
        cancelAndFinish();
        return true;
    }

    /**
     * The positive button restarts the whole setup-then-purchase chain, and the negative button
     * releases the helper. BadTokenException is caught for the case where the activity window is
     * already gone when the dialog is shown.
     */
    public final void showRetryDialog(final boolean isSetup)
    {
        try
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.j0)
                    .setMessage(R.string.gm)
                    .setPositiveButton(R.string.hb, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            setupBilling(PremiumActivity.this);
                        }
                    })
                    .setNegativeButton(R.string.aw, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            disposeBilling();
                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener()
            {
                @Override
                public void onCancel(DialogInterface dialog)
                {

                }
            });

            builder.create();
            builder.show();
        }
        catch (WindowManager.BadTokenException e)
        {
            e.printStackTrace();
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
    }

    public final void bindViews()
    {
        yearlyOption = findViewById(R.id.vn);
        yearlyOption.setOnClickListener(this);

        monthlyOption = findViewById(R.id.nb);
        monthlyOption.setOnClickListener(this);

        closeButton = findViewById(R.id.qi);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // The close case still falls through to setupBilling, which returns at once because
        // finish() has already marked the activity as finishing.
        switch (v.getId())
        {
            case R.id.vn :
                selectedPlan = yearlyPlan;
                break;
            case R.id.nb :
                selectedPlan = monthlyPlan;
                break;
            case R.id.qi :
                cancelAndFinish();
                break;
        }
        setupBilling(this);
    }

    public final void setupBilling(final Activity activity)
    {
        // Guards against starting billing for a closed screen, since the setup callback would
        // later try to launch a flow or a dialog on it.
        if (activity == null || activity.isFinishing())
        {
            return;
        }

        // Each call starts from a fresh helper. Even if dispose throws, the old reference is
        // overwritten a few lines later.
        if (billingHelper != null)
        {
            try
            {
                billingHelper.dispose();
                billingHelper = null;
            }
            catch (BillingHelper.BillingException ex)
            {
                ex.printStackTrace();
            }
        }
        billingHelper = new BillingHelper(activity, BillingConfig.BILLING_KEY);
        billingHelper.startSetup(new BillingHelper.SetupFinishedListener()
        {
            @Override
            public void onSetupFinished(BillingResult result)
            {
                // The result goes back through the handler rather than acting directly: failure
                // posts what 3 with arg1 1 (retry dialog), and success posts what 2 (purchase).
                if (result.isFailure())
                {
                    setupSuccessful = false;
                    Log.e("iab", "setup failed" + result.getResponse() + "/" + result.getMessage());

                    Message message = Message.obtain();
                    message.what = 3;
                    message.arg1 = 1;
                    messageHandler.sendMessage(message);
                }
                else
                {
                    Log.e("iab", "setup success");
                    setupSuccessful = true;
                    messageHandler.sendEmptyMessage(2);
                }
            }
        });
    }

    // 1: set up billing, 2: start the purchase, 3: show the retry dialog, 4: purchase done
    public Handler messageHandler = new Handler()
    {
        // Messages are handled on the thread whose looper the no-argument Handler captured at
        // construction, which is the one creating the activity. For what 3, arg1 is 1 after a
        // setup failure and 2 after a purchase failure.
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 1 :
                    setupBilling(PremiumActivity.this);
                    break;
                case 2 :
                    purchaseProduct(PremiumActivity.this);
                    break;
                case 3 :
                    showRetryDialog(msg.arg1 == 1);
                    break;
                case 4 :
                    Toast.makeText(PremiumActivity.this, R.string.gn, Toast.LENGTH_LONG).show();
                    break;
            }
        };
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The helper gets first chance at the purchase flow's result; only results it does not
        // handle reach the default implementation.
        if (billingHelper == null || !billingHelper.handleActivityResult(requestCode, resultCode, data))
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public final void purchaseProduct(Activity activity)
    {
        if (activity == null || activity.isFinishing())
        {
            return;
        }

        // Purchasing needs a helper whose setup has succeeded; otherwise the else branch treats it
        // as a setup failure.
        if (setupSuccessful)
        {
            Log.e("iab", "setup success");
            String productId = null;
            int requestCode = 0;

            // Maps the chosen plan to a product and request code: yearly gives "pro_yearly" with
            // 16, and monthly gives "pro_monthly" with 32.
            if (selectedPlan == yearlyPlan)
            {
                productId = "pro_yearly";
                requestCode = 16;
            }
            else if (selectedPlan == monthlyPlan)
            {
                productId = "pro_monthly";
                requestCode = 32;
            }

            try
            {
                // "subs" marks the product as a subscription. The request code returns in
                // onActivityResult, where the helper matches it.
                billingHelper.launchPurchaseFlow(activity, productId, "subs", null, requestCode, new BillingHelper.PurchaseFinishedListener()
                {
                    @Override
                    public void onPurchaseFinished(BillingResult result, Purchase purchase)
                    {
                        if (result.isSuccess())
                        {
                            Log.d("iab", "purchase success");
                            // The general premium flag is set first. The specific subscription
                            // flag is then chosen from the purchased product id, not from
                            // selectedPlan.
                            PremiumPrefs.setPremium(PremiumActivity.this, 1);

                            String productId = purchase.getProductId();

                            if ("pro_yearly".equals(productId))
                            {
                                PremiumPrefs.setYearlySubscribed(PremiumActivity.this, 1);

                                PremiumManager.getInstance().setYearly(1);
                            }
                            else if ("pro_monthly".equals(productId))
                            {
                                PremiumPrefs.setMonthlySubscribed(PremiumActivity.this, 1);

                                PremiumManager.getInstance().setMonthly(1);
                            }

                            messageHandler.sendEmptyMessage(4);
                        }
                        else
                        {
                            Log.d("iab", "purchase failed" + result.getResponse() + "/" + result.getMessage());
                            // A failed purchase clears the premium flag and resets PremiumManager
                            // before offering a retry, so no stale premium state remains.
                            PremiumPrefs.setPremium(PremiumActivity.this, 0);

                            PremiumManager.getInstance().reset();

                            Message message = Message.obtain();
                            message.what = 3;
                            message.arg1 = 2;
                            messageHandler.sendMessage(message);
                        }
                    }
                }, "");
            }
            catch (BillingHelper.BillingException ex)
            {
                ex.printStackTrace();
            }
        }
        else
        {
            // Reached when setup did not succeed. State is cleared the same way as after a failed
            // purchase, but arg1 1 marks this as a setup failure.
            Log.e("iab", "setup failed");
            PremiumPrefs.setPremium(this, 0);

            PremiumManager.getInstance().reset();

            Message message = Message.obtain();
            message.what = 3;
            message.arg1 = 1;
            messageHandler.sendMessage(message);
        }
    }

    public final void disposeBilling()
    {
        // Nulling the reference lets a later setupBilling or onActivityResult see that no helper
        // is active.
        if (billingHelper != null)
        {
            try
            {
                billingHelper.dispose();
                billingHelper = null;
            }
            catch (BillingHelper.BillingException ex)
            {
                ex.printStackTrace();
            }
        }
    }

    public void cancelAndFinish()
    {
        setResult(RESULT_CANCELED);
        finish();
        // Placed after finish() so the given animations are used for the closing transition.
        overridePendingTransition(R.anim.a6, R.anim.a7);
    }

    /**
     * Null until the first setup and after every dispose. It is replaced on each setupBilling
     * call.
     */
    public BillingHelper billingHelper;
}
