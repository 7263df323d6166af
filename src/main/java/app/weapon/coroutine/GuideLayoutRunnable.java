/*
 * Runnable that does one of two jobs on a RussianRouletteActivity, chosen by mode. Mode 0 derives
 * a scale from the screen width, applies it to the root bone of each named skeleton, applies the
 * transforms, hides the effect layer and launches the roulette setup. Any other mode measures the
 * three guide boxes, stores their bottom-centre points on the activity, and aims three arrows from
 * those points at named bones projected to the screen. The arrow pass reads guide positions stored
 * moments before, so the measuring must come first.
 */
package app.weapon.coroutine;


import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutRussainRouletteGuideBinding;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.view.ArrowView;

import app.media.SpineStateController;
import app.render.SkeletonRenderer;
import app.weapon.ui.GuideViewHolder;
import app.util.CoroutineUtils;
import com.badlogic.gdx.math.Vector3;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;

public final class GuideLayoutRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 scales the skeletons, and every other value, negatives
     * included, places the arrows.
     */
    public final int mode;
    public final RussianRouletteActivity activity;
    /**
     * Holds the renderer whose named skeletons both branches read.
     */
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
            case 0:
                {
                    // Scale every skeleton root relative to a 1080px-wide screen
                    activity.spineScale = CoroutineUtils.getScreenSize(activity).x / 1080.0F;
                    // With a 720px-wide screen spineScale is 720 / 1080 = 0.6667, so each root
                    // below shrinks to two thirds; the float literal keeps the division from
                    // truncating to 0.
                    Skeleton banjiLayer = spineView.renderer.getState("banji");
                    // A missing skeleton or root bone is skipped without error; the same guard
                    // repeats for every name below, so an unknown name does nothing.
                    if (banjiLayer != null) {
                        Bone root = banjiLayer.findBone("root");
                        if (root != null) {
                            root.setScale(activity.spineScale);
                        }
                    }
                    SkeletonRenderer renderer = spineView.renderer;
                    Skeleton qiangLayer = renderer.getState("qiang");
                    if (qiangLayer != null) {
                        Bone root = qiangLayer.findBone("root");
                        if (root != null) {
                            root.setScale(activity.spineScale);
                        }
                    }
                    Skeleton testLayer = renderer.getState("test");
                    if (testLayer != null) {
                        Bone root = testLayer.findBone("root");
                        if (root != null) {
                            root.setScale(activity.spineScale);
                        }
                    }
                    Skeleton jichuiLayer = renderer.getState("jichui");
                    if (jichuiLayer != null) {
                        Bone root = jichuiLayer.findBone("root");
                        if (root != null) {
                            root.setScale(activity.spineScale);
                        }
                    }
                    Skeleton reloadLayer = renderer.getState("reload");
                    if (reloadLayer != null) {
                        Bone root = reloadLayer.findBone("root");
                        if (root != null) {
                            root.setScale(activity.spineScale);
                        }
                    }
                    Skeleton bullet1Layer = renderer.getState("bullet1");
                    if (bullet1Layer != null) {
                        Bone root = bullet1Layer.findBone("root");
                        if (root != null) {
                            root.setScale(activity.spineScale);
                        }
                    }
                    Skeleton bullet2Layer = renderer.getState("bullet2");
                    if (bullet2Layer != null) {
                        Bone root = bullet2Layer.findBone("root");
                        if (root != null) {
                            root.setScale(activity.spineScale);
                        }
                    }
                    Skeleton bullet3Layer = renderer.getState("bullet3");
                    if (bullet3Layer != null) {
                        Bone root = bullet3Layer.findBone("root");
                        if (root != null) {
                            root.setScale(activity.spineScale);
                        }
                    }
                    Skeleton bullet4Layer = renderer.getState("bullet4");
                    if (bullet4Layer != null) {
                        Bone root = bullet4Layer.findBone("root");
                        if (root != null) {
                            root.setScale(activity.spineScale);
                        }
                    }
                    Skeleton bullet5Layer = renderer.getState("bullet5");
                    if (bullet5Layer != null) {
                        Bone root = bullet5Layer.findBone("root");
                        if (root != null) {
                            root.setScale(activity.spineScale);
                        }
                    }
                    Skeleton bullet6Layer = renderer.getState("bullet6");
                    if (bullet6Layer != null) {
                        Bone root = bullet6Layer.findBone("root");
                        if (root != null) {
                            root.setScale(activity.spineScale);
                        }
                    }
                    Skeleton gunLayer = renderer.getState("gun");
                    if (gunLayer != null) {
                        Bone root = gunLayer.findBone("root");
                        if (root != null) {
                            root.setScale(activity.spineScale);
                        }
                    }
                    // The effect root is scaled like the others even though the layer is hidden
                    // just after; RouletteEffectCoroutine later multiplies the effect's position
                    // by the same spineScale.
                    Skeleton effectLayer = renderer.getState("effect");
                    if (effectLayer != null) {
                        Bone root = effectLayer.findBone("root");
                        if (root != null) {
                            root.setScale(activity.spineScale);
                        }
                    }
                    // Runs after every setScale call, and the setup is launched only after the
                    // effect layer is hidden.
                    spineView.applyTransforms();
                    spineView.hide("effect");
                    RussianRouletteSetupTaskKt.launchRussianRouletteSetup(activity);
                    return;
                }
            default:
                {
                    // Arrows start at the bottom centre of each guide box
                    int left = ((LayoutRussainRouletteGuideBinding) activity.guideHolder().guideBinding()).conGuide1.getLeft();
                    // A box with left 100 and width 300 gives guide1X = 300 / 2 + 100 = 250; the
                    // int division drops the half pixel, so width 301 also gives 250.
                    activity.guide1X = ((LayoutRussainRouletteGuideBinding) activity.guideHolder().guideBinding()).conGuide1.getWidth() / 2 + left;
                    // Y is the box's bottom edge; getLeft and getBottom are relative to the box's
                    // parent view.
                    activity.guide1Y = ((LayoutRussainRouletteGuideBinding) activity.guideHolder().guideBinding()).conGuide1.getBottom();
                    int left1 = ((LayoutRussainRouletteGuideBinding) activity.guideHolder().guideBinding()).conGuide2.getLeft();
                    // Guide boxes 2 and 3 are measured the same way as box 1.
                    activity.guide2X = ((LayoutRussainRouletteGuideBinding) activity.guideHolder().guideBinding()).conGuide2.getWidth() / 2 + left1;
                    activity.guide2Y = ((LayoutRussainRouletteGuideBinding) activity.guideHolder().guideBinding()).conGuide2.getBottom();
                    int left2 = ((LayoutRussainRouletteGuideBinding) activity.guideHolder().guideBinding()).conGuide3.getLeft();
                    activity.guide3X = ((LayoutRussainRouletteGuideBinding) activity.guideHolder().guideBinding()).conGuide3.getWidth() / 2 + left2;
                    activity.guide3Y = ((LayoutRussainRouletteGuideBinding) activity.guideHolder().guideBinding()).conGuide3.getBottom();
                    // The world transform is refreshed just before the bone is read, so getWorldX
                    // and getWorldY reflect the current local transforms, including a root scale
                    // set by mode 0.
                    Skeleton banjiPoseLayer = spineView.renderer.getState("banji");
                    if (banjiPoseLayer != null) {
                        banjiPoseLayer.updateWorldTransform();
                    }
                    SkeletonRenderer renderer = spineView.renderer;
                    Skeleton banjiLayer = renderer.getState("banji");
                    // f stays 0 and serves only as the fallback for arrow3's endY.
                    float f = 0.0F;
                    // If the skeleton or bone is missing, arrow1 keeps its previous ends and is
                    // not invalidated.
                    if (banjiLayer != null) {
                        // banji_hong2 is the target of arrow1, which starts from guide box 2, not
                        // box 1.
                        Bone node = banjiLayer.findBone("banji_hong2");
                        if (node != null) {
                            // When projectToScreen returns null the arrow is still drawn, ending
                            // at (0, 0) rather than being skipped.
                            Vector3 point = activity.projectToScreen(node.getWorldX(), node.getWorldY());
                            GuideViewHolder presenter = activity.guideHolder();
                            float startX = activity.guide2X;
                            float startY = activity.guide2Y;
                            float endX = point != null ? point.x : 0.0F;
                            float endY = point != null ? point.y : 0.0F;
                            ArrowView arrow1 = ((LayoutRussainRouletteGuideBinding) presenter.guideBinding()).arrow1;
                            // The arrow's fields are set directly, so the invalidate call below is
                            // what asks the view to redraw with the new ends.
                            arrow1.startX = startX;
                            arrow1.startY = startY;
                            arrow1.endX = endX;
                            arrow1.endY = endY;
                            arrow1.invalidate();
                        }
                    }
                    Skeleton jichuiPoseLayer = renderer.getState("jichui");
                    if (jichuiPoseLayer != null) {
                        jichuiPoseLayer.updateWorldTransform();
                    }
                    Skeleton jichuiLayer = renderer.getState("jichui");
                    if (jichuiLayer != null) {
                        // jichui_hong2 is the target of arrow2, which starts from guide box 3.
                        Bone node = jichuiLayer.findBone("jichui_hong2");
                        if (node != null) {
                            Vector3 point = activity.projectToScreen(node.getWorldX(), node.getWorldY());
                            GuideViewHolder presenter = activity.guideHolder();
                            float startX = activity.guide3X;
                            float startY = activity.guide3Y;
                            float endX = point != null ? point.x : 0.0F;
                            float endY = point != null ? point.y : 0.0F;
                            ArrowView arrow2 = ((LayoutRussainRouletteGuideBinding) presenter.guideBinding()).arrow2;
                            arrow2.startX = startX;
                            arrow2.startY = startY;
                            arrow2.endX = endX;
                            arrow2.endY = endY;
                            arrow2.invalidate();
                        }
                    }
                    Skeleton testPoseLayer = renderer.getState("test");
                    if (testPoseLayer != null) {
                        testPoseLayer.updateWorldTransform();
                    }
                    Skeleton testLayer = renderer.getState("test");
                    if (testLayer != null) {
                        // dancao_hong2 gets arrow3 from guide box 1, so the pairing of boxes to
                        // arrows runs 2 to 1, 3 to 2 and 1 to 3.
                        Bone node = testLayer.findBone("dancao_hong2");
                        if (node != null) {
                            Vector3 point = activity.projectToScreen(node.getWorldX(), node.getWorldY());
                            GuideViewHolder presenter = activity.guideHolder();
                            float startX = activity.guide1X;
                            float startY = activity.guide1Y;
                            float endX = point != null ? point.x : 0.0F;
                            float endY = point != null ? point.y : f;
                            ArrowView arrow3 = ((LayoutRussainRouletteGuideBinding) presenter.guideBinding()).arrow3;
                            arrow3.startX = startX;
                            arrow3.startY = startY;
                            arrow3.endX = endX;
                            arrow3.endY = endY;
                            arrow3.invalidate();
                        }
                    }
                    // The arrow pass neither rescales nor hides anything; it only stores guide
                    // points and updates the arrows.
                    return;
                }
        }
    }
}
