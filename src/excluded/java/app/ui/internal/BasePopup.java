/*
 * Base for activity-hosted popups: a focusable PopupWindow around a lazily inflated binding, built
 * in the constructor and tied to the activity lifecycle, with onDestroy dismissing it. show2 dims
 * the activity window when the background alpha differs from 1, then posts a PopupShowRunnable
 * that shows the window and saves the system UI flags. On dismissal, PopupDismissListener calls
 * restoreWindow before any dismissListener.
 */
package app.ui.internal;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import app.frame.animation.ViewUtilsKt;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingActivity;

import o.h0.b.l_2;
import o.z;

public abstract class BasePopup<VB extends ViewBinding, A extends UnderlyingActivity<?>> implements ViewClickable, CoroutineUtils {
    public final A activity;
    public final PopupWindow popupWindow;

    /**
     * Lazy holder for the inflated binding; it is read through getBinding, which casts its value
     * to VB.
     */
    public final o.g_2 binding;

    // 可选的 PopupWindow.OnDismissListener 成员变量
    public PopupWindow.OnDismissListener dismissListener;

    /**
     * System UI visibility flags of the decor view, captured after a successful show; zero means
     * there is nothing to restore.
     */
    public int savedSystemUiVisibility = 0;

    /**
     * Window alpha applied while the popup shows; exactly 1 leaves the activity window untouched.
     */
    public abstract float getBackgroundAlpha();

    /**
     * Both size getters are called from the constructor, so overrides must not rely on subclass
     * fields.
     */
    public int getPopupHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getPopupWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public void restoreWindow() {
        // A saved value of zero is treated as nothing saved and is skipped.
        if (savedSystemUiVisibility != 0) {
            activity.getWindow().getDecorView().setSystemUiVisibility(savedSystemUiVisibility);
        }
        // Mirrors show2: the alpha is reset only when show2 changed it.
        if (!(getBackgroundAlpha() == 1f)) {
            setWindowAlpha(1f);
        }
    }

    public void saveWindowState() {
        savedSystemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        CoroutineUtils.AppUtils.bindLifecycle(this, activity);
    }

    public boolean isPopupShowing() {
        return popupWindow.isShowing();
    }

    public final VB getBinding() {
        return (VB) binding.getValue();
    }

    public void dismissPopup() {
        if (isPopupShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setWindowAlpha(float alpha) {
        // Clamps to the range 0 to 1, so 1.5 becomes 1 and -0.2 becomes 0, then applies the value
        // to the activity window and adds FLAG_DIM_BEHIND.
        final float bgAlpha = alpha > 1 ? 1 : (alpha < 0 ? 0 : alpha);
        Window window = activity.getWindow();
        // 更改背景亮度
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = bgAlpha;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public void show2() {
        // 获取显示的位置和方式参数
        View decorView = activity.getWindow().getDecorView();

        // 判断Activity是否已经结束或正在显示
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // A second call while the popup is visible does nothing, so dimming and posting happen
        // once per show.
        if (popupWindow.isShowing()) {
            return;
        }
        float bgAlpha = getBackgroundAlpha();
        if (!(bgAlpha == 1f)) { //不是1.0需要把背景设置为灰色
            setWindowAlpha(bgAlpha);
        }
        // 使用 post 方法确保在 UI 线程执行弹出窗口显示
        decorView.post(new PopupShowRunnable(this, decorView, Gravity.CENTER, 0, 0));
    }

    @Override
    public void bindClick(View view, l_2<? super View, z> listener) {
        CoroutineUtils.AppUtils.bindClickListener(this, view, listener);
    }

    @Override
    public void onLifecycleChanged(LifecycleOwner lifecycleOwner, Lifecycle.State lifecycleState) {
        CoroutineUtils.AppUtils.dispatchLifecycleChanged(this, lifecycleOwner, lifecycleState);
    }

    //子类参数配置
    public abstract View[] getAnchorViews();

    @Override
    public void onDestroy() {
        dismissPopup();
    }

    public BasePopup(A mActivity) {
        super();
        binding = ViewUtilsKt.lazyNone(() -> ViewUtilsKt.inflateBinding(this, LayoutInflater.from(mActivity), null, false));
        activity = mActivity;
        // getBinding here forces inflation, so the root exists before the window is built and
        // before getAnchorViews, which may read the binding, is called.
        View contentView = getBinding().getRoot();
        // 子类参数没有初始化，子类需要的参数需要在类初始化的时候再赋值到相应的成员变量
        CoroutineUtils.AppUtils.registerClickViews(this, getAnchorViews());
        int popupWidth = getPopupWidth();
        int popupHeight = getPopupHeight();
        // The last argument makes the window focusable; the settings below are all in place before
        // the first show.
        PopupWindow popupWindow1 = new PopupWindow(contentView, popupWidth, popupHeight, true);
        popupWindow1.setAnimationStyle(R.style.ScaleAnimStyle);
        popupWindow1.setClippingEnabled(true);
        popupWindow1.setBackgroundDrawable(ContextCompat.getDrawable(mActivity, R.drawable.transparent));
        popupWindow1.setOnDismissListener(new PopupDismissListener(this));
        popupWindow = popupWindow1;

        savedSystemUiVisibility = 0;
        CoroutineUtils.AppUtils.bindLifecycle(this, mActivity);
    }


}
