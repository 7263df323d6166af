package app.weapon.coroutine;

import androidx.lifecycle.LifecycleOwnerKt;

import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutRussainRouletteGuideBinding;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.view.ArrowView;

import app.media.SpineStateController;
import app.render.SkeletonRenderer;
import app.ui2.BaseBindingPresenter;
import b.CoroutineUtils;
import h0.FloatPoint;
import v1.AnimationLayer;
import v1.AnimationNode;
import V3.CoroutineDispatch;

/**
 * Post-layout work for the roulette screen. Mode 0 scales the skeletons and starts spine init. Any
 * other mode measures the guide boxes and aims the three guide arrows.
 */
public final class GuideLayoutRunnable implements Runnable {
    public final int mode;
    public final RussianRouletteActivity activity;
    public final SpineStateController spineView;

    public GuideLayoutRunnable(RussianRouletteActivity activity, SpineStateController spineView, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.spineView = spineView;
    }

    @Override
    public final void run() {
        SpineStateController spineView = this.spineView;
        RussianRouletteActivity activity = this.activity;
        switch (this.mode) {
            // spineScale is screen width over 1080, e.g. 720 px gives 0.667 and 1440 px gives
            // 1.333. A zero width gives 0 and collapses every skeleton.
            case 0:
                {
                    // Scale every skeleton root relative to a 1080px-wide screen
                    activity.spineScale = CoroutineUtils.getScreenSize(activity).x / 1080.0F;
                    // Every listed layer's root gets the same uniform scale. A missing layer or
                    // root node is skipped silently.
                    AnimationLayer banjiLayer = spineView.renderer.getState("banji");
                    if (banjiLayer != null) {
                        AnimationNode root = banjiLayer.findNode("root");
                        if (root != null) {
                            root.scaleY = root.scaleX = activity.spineScale;
                        }
                    }
                    SkeletonRenderer renderer = spineView.renderer;
                    AnimationLayer qiangLayer = renderer.getState("qiang");
                    if (qiangLayer != null) {
                        AnimationNode root = qiangLayer.findNode("root");
                        if (root != null) {
                            root.scaleY = root.scaleX = activity.spineScale;
                        }
                    }
                    AnimationLayer testLayer = renderer.getState("test");
                    if (testLayer != null) {
                        AnimationNode root = testLayer.findNode("root");
                        if (root != null) {
                            root.scaleY = root.scaleX = activity.spineScale;
                        }
                    }
                    AnimationLayer jichuiLayer = renderer.getState("jichui");
                    if (jichuiLayer != null) {
                        AnimationNode root = jichuiLayer.findNode("root");
                        if (root != null) {
                            root.scaleY = root.scaleX = activity.spineScale;
                        }
                    }
                    AnimationLayer reloadLayer = renderer.getState("reload");
                    if (reloadLayer != null) {
                        AnimationNode root = reloadLayer.findNode("root");
                        if (root != null) {
                            root.scaleY = root.scaleX = activity.spineScale;
                        }
                    }
                    AnimationLayer bullet1Layer = renderer.getState("bullet1");
                    if (bullet1Layer != null) {
                        AnimationNode root = bullet1Layer.findNode("root");
                        if (root != null) {
                            root.scaleY = root.scaleX = activity.spineScale;
                        }
                    }
                    AnimationLayer bullet2Layer = renderer.getState("bullet2");
                    if (bullet2Layer != null) {
                        AnimationNode root = bullet2Layer.findNode("root");
                        if (root != null) {
                            root.scaleY = root.scaleX = activity.spineScale;
                        }
                    }
                    AnimationLayer bullet3Layer = renderer.getState("bullet3");
                    if (bullet3Layer != null) {
                        AnimationNode root = bullet3Layer.findNode("root");
                        if (root != null) {
                            root.scaleY = root.scaleX = activity.spineScale;
                        }
                    }
                    AnimationLayer bullet4Layer = renderer.getState("bullet4");
                    if (bullet4Layer != null) {
                        AnimationNode root = bullet4Layer.findNode("root");
                        if (root != null) {
                            root.scaleY = root.scaleX = activity.spineScale;
                        }
                    }
                    AnimationLayer bullet5Layer = renderer.getState("bullet5");
                    if (bullet5Layer != null) {
                        AnimationNode root = bullet5Layer.findNode("root");
                        if (root != null) {
                            root.scaleY = root.scaleX = activity.spineScale;
                        }
                    }
                    AnimationLayer bullet6Layer = renderer.getState("bullet6");
                    if (bullet6Layer != null) {
                        AnimationNode root = bullet6Layer.findNode("root");
                        if (root != null) {
                            root.scaleY = root.scaleX = activity.spineScale;
                        }
                    }
                    AnimationLayer gunLayer = renderer.getState("gun");
                    if (gunLayer != null) {
                        AnimationNode root = gunLayer.findNode("root");
                        if (root != null) {
                            root.scaleY = root.scaleX = activity.spineScale;
                        }
                    }
                    AnimationLayer effectLayer = renderer.getState("effect");
                    if (effectLayer != null) {
                        AnimationNode root = effectLayer.findNode("root");
                        if (root != null) {
                            root.scaleY = root.scaleX = activity.spineScale;
                        }
                    }
                    // Called once, after all roots are scaled, and before the effect layer is
                    // hidden until a shot plays it.
                    spineView.applyTransforms();
                    spineView.hide("effect");
                    // Spine init is launched last so it sees the scaled skeletons; it is tied to
                    // the activity lifecycle.
                    CoroutineDispatch.launch(LifecycleOwnerKt.getLifecycleScope(activity), new SpineInitCoroutine(activity, spineView, null));
                    return;
                }
            default:
                {
                    // Arrows start at the bottom centre of each guide box
                    int left = ((LayoutRussainRouletteGuideBinding) activity.getGuidePresenter().getBinding()).conGuide1.getLeft();
                    // Integer division: left 100 and width 301 give x = 250. Views report zero
                    // bounds before layout, so this must run after layout.
                    activity.guide1X = ((LayoutRussainRouletteGuideBinding) activity.getGuidePresenter().getBinding()).conGuide1.getWidth() / 2 + left;
                    activity.guide1Y = ((LayoutRussainRouletteGuideBinding) activity.getGuidePresenter().getBinding()).conGuide1.getBottom();
                    int left1 = ((LayoutRussainRouletteGuideBinding) activity.getGuidePresenter().getBinding()).conGuide2.getLeft();
                    activity.guide2X = ((LayoutRussainRouletteGuideBinding) activity.getGuidePresenter().getBinding()).conGuide2.getWidth() / 2 + left1;
                    activity.guide2Y = ((LayoutRussainRouletteGuideBinding) activity.getGuidePresenter().getBinding()).conGuide2.getBottom();
                    int left2 = ((LayoutRussainRouletteGuideBinding) activity.getGuidePresenter().getBinding()).conGuide3.getLeft();
                    activity.guide3X = ((LayoutRussainRouletteGuideBinding) activity.getGuidePresenter().getBinding()).conGuide3.getWidth() / 2 + left2;
                    activity.guide3Y = ((LayoutRussainRouletteGuideBinding) activity.getGuidePresenter().getBinding()).conGuide3.getBottom();
                    // Each layer is set to pose 1 before its node is read, so the arrow end
                    // follows the posed node, not the rest pose.
                    AnimationLayer banjiPoseLayer = spineView.renderer.getState("banji");
                    if (banjiPoseLayer != null) {
                        banjiPoseLayer.applyPose(1);
                    }
                    SkeletonRenderer renderer = spineView.renderer;
                    AnimationLayer banjiLayer = renderer.getState("banji");
                    float f = 0.0F;
                    if (banjiLayer != null) {
                        AnimationNode node = banjiLayer.findNode("banji_hong2");
                        if (node != null) {
                            // Arrow 1 runs from guide box 2 to banji_hong2. The boxes map to
                            // arrows out of order: box 2 to arrow 1, box 3 to arrow 2, box 1 to
                            // arrow 3.
                            FloatPoint point = activity.toScreenPoint(node.worldX, node.worldY);
                            BaseBindingPresenter presenter = activity.getGuidePresenter();
                            float startX = activity.guide2X;
                            float startY = activity.guide2Y;
                            // If toScreenPoint returns null, the arrow ends at the top-left corner
                            // (0, 0).
                            float endX = point != null ? point.x : 0.0F;
                            float endY = point != null ? point.y : 0.0F;
                            ArrowView arrow1 = ((LayoutRussainRouletteGuideBinding) presenter.getBinding()).arrow1;
                            arrow1.startX = startX;
                            arrow1.startY = startY;
                            arrow1.endX = endX;
                            arrow1.endY = endY;
                            // All four coordinates are written before invalidate, so the redraw
                            // never mixes old and new ends.
                            arrow1.invalidate();
                        }
                    }
                    AnimationLayer jichuiPoseLayer = renderer.getState("jichui");
                    if (jichuiPoseLayer != null) {
                        jichuiPoseLayer.applyPose(1);
                    }
                    AnimationLayer jichuiLayer = renderer.getState("jichui");
                    if (jichuiLayer != null) {
                        AnimationNode node = jichuiLayer.findNode("jichui_hong2");
                        if (node != null) {
                            // Arrow 2 runs from guide box 3 to jichui_hong2.
                            FloatPoint point = activity.toScreenPoint(node.worldX, node.worldY);
                            BaseBindingPresenter presenter = activity.getGuidePresenter();
                            float startX = activity.guide3X;
                            float startY = activity.guide3Y;
                            float endX = point != null ? point.x : 0.0F;
                            float endY = point != null ? point.y : 0.0F;
                            ArrowView arrow2 = ((LayoutRussainRouletteGuideBinding) presenter.getBinding()).arrow2;
                            arrow2.startX = startX;
                            arrow2.startY = startY;
                            arrow2.endX = endX;
                            arrow2.endY = endY;
                            arrow2.invalidate();
                        }
                    }
                    AnimationLayer testPoseLayer = renderer.getState("test");
                    if (testPoseLayer != null) {
                        testPoseLayer.applyPose(1);
                    }
                    AnimationLayer testLayer = renderer.getState("test");
                    if (testLayer != null) {
                        AnimationNode node = testLayer.findNode("dancao_hong2");
                        if (node != null) {
                            // Arrow 3 runs from guide box 1 to dancao_hong2 in the "test" layer; f
                            // is the 0 fallback for y.
                            FloatPoint point = activity.toScreenPoint(node.worldX, node.worldY);
                            BaseBindingPresenter presenter = activity.getGuidePresenter();
                            float startX = activity.guide1X;
                            float startY = activity.guide1Y;
                            float endX = point != null ? point.x : 0.0F;
                            float endY = point != null ? point.y : f;
                            ArrowView arrow3 = ((LayoutRussainRouletteGuideBinding) presenter.getBinding()).arrow3;
                            arrow3.startX = startX;
                            arrow3.startY = startY;
                            arrow3.endX = endX;
                            arrow3.endY = endY;
                            arrow3.invalidate();
                        }
                    }
                    return;
                }
        }
    }
}
