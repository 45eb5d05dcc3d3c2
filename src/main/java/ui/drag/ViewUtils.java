/*
 * Combines static helpers of three kinds with an abstract set of node and drag operations. One
 * group starts or resumes Kotlin coroutines and turns a thrown failure into an exceptional result
 * or a rethrow. Another ranks focus candidates by rectangle geometry for directions 17, 33, 66 and
 * 130 (View.FOCUS_LEFT, FOCUS_UP, FOCUS_RIGHT, FOCUS_DOWN); isInDirectionBeam and getGapDistance
 * feed isBetterFocusCandidate. A third resolves theme colours and tests how light a colour is.
 * CasUpdaterSynchronizer and SynchronizedNodeOps implement only the cas and set operations.
 */
package ui.drag;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.View;

import g2.z_2;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.TypeIntrinsics;

import kotlinx.coroutines.internal.DispatchedContinuationKt;
import kotlinx.coroutines.internal.r_2;

import ui.drag.d_2;
import ui.drag.h_2;

import app.coroutines2.a_2;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.JobSupportKt;

public abstract class ViewUtils {
    /**
     * Runs function2 right away on the calling thread, with receiver as its receiver and coroutine
     * as its continuation. Returns COROUTINE_SUSPENDED if the block suspends or the completion is
     * still waiting for children. Otherwise it returns the unboxed final state, or throws that
     * state's cause.
     */
    public static final Object resumeOrSuspend(r_2 coroutine, r_2 receiver, Function2 function2) {
        try {
            Object result;
            try {
                // Any failure here is caught below in the same way as a failure of the block
                // itself.
                TypeIntrinsics.beforeCheckcastToFunctionOfArity(function2, 2);
                result = function2.invoke(receiver, coroutine);
            } catch (Throwable th) {
                // The second argument, false, marks the failure as not yet handled.
                result = new CompletedExceptionally(th, false);
            }
            Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (result != suspended) {
                // The block's result is handed to coroutine.K, and what it returns decides the
                // outcome.
                Object state = coroutine.K(result);
                if (state != JobSupportKt.COMPLETING_WAITING_CHILDREN) {
                    if (state instanceof CompletedExceptionally) {
                        // This throw reaches the outer catch, which rethrows the cause unchanged.
                        throw ((CompletedExceptionally) state).cause;
                    }
                    suspended = JobSupportKt.unboxState(state);
                }
            }
            return suspended;
        } catch (Throwable th) {
            // sneakyThrow lets checked throwables pass without a throws clause. The throw keyword
            // tells the compiler that this path ends here.
            throw sneakyThrow(th);
        }
    }

    /**
     * function2 must be a BaseContinuationImpl, or the cast throws ClassCastException. On failure, completion.h
     * receives the wrapped throwable before it is rethrown.
     */
    public static void resumeCoroutine(Function2 function2, a_2 receiver, a_2 completion) {
        try {
            // Builds the coroutine from function2, wraps it with the context's interceptor, then
            // starts it by resuming with Unit. resumeCancellableWith skips the body if the job is
            // already cancelled.
            DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(((BaseContinuationImpl) function2).create(receiver, completion)), Unit.INSTANCE);
        } catch (Throwable th) {
            completion.h(androidx.emoji2.text.e_2.n(th));
            throw th;
        }
    }

    /**
     * Returns true only when rect1 lies in source's beam and rect2 does not. In that case rect1
     * wins if rect2 is not wholly past source in the given direction, if the direction is left or
     * right, or, for up and down, if rect1's gap is smaller than rect2's far-edge distance.
     * Example for up (33): source.top=100, rect1.bottom=90 gives a gap of 10; rect2 with bottom 40
     * and top 20 gives a far-edge distance of max(1, 80) = 80; since 10 < 80 the result is true.
     */
    public static boolean isBetterFocusCandidate(int direction, Rect source, Rect rect1, Rect rect2) {
        int farEdgeDistance;
        boolean toDirection;
        boolean rect1InBeam = isInDirectionBeam(direction, source, rect1);
        if (!isInDirectionBeam(direction, source, rect2) && rect1InBeam) {
            if (direction == 17) {
                toDirection = source.left >= rect2.right;
            } else if (direction == 33) {
                toDirection = source.top >= rect2.bottom;
            } else if (direction == 66) {
                toDirection = source.right <= rect2.left;
            } else if (direction != 130) {
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
            } else {
                toDirection = source.bottom <= rect2.top;
            }
            // rect2 overlaps or starts behind source's edge, so the in-beam rect1 is preferred
            // outright.
            if (!toDirection) {
                return true;
            }
            // Left and right skip the distance comparison and fall through to true at the end.
            if (direction != 17 && direction != 66) {
                int gapDistance = getGapDistance(direction, source, rect1);
                if (direction == 17) {
                    // Math.max(1, ...) keeps the far-edge distance at least 1, so a rect1 touching
                    // source (gap 0) still wins.
                    farEdgeDistance = Math.max(1, source.left - rect2.left);
                } else if (direction == 33) {
                    farEdgeDistance = Math.max(1, source.top - rect2.top);
                } else if (direction == 66) {
                    farEdgeDistance = Math.max(1, rect2.right - source.right);
                } else if (direction == 130) {
                    farEdgeDistance = Math.max(1, rect2.bottom - source.bottom);
                } else {
                    throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                }
                return gapDistance < farEdgeDistance;
            }
            return true;
        }
        return false;
    }

    /**
     * Left and right test vertical overlap; up and down test horizontal overlap. Edges that only
     * touch count as inside. Example for left: source spans 100..200 vertically and dest spans
     * 200..250; 250>=100 and 200<=200, so the result is true.
     */
    public static boolean isInDirectionBeam(int direction, Rect source, Rect dest) {
        boolean overlapsVertically;
        boolean overlapsHorizontally;
        if (direction == 17 || direction == 66) {
            int destBottom = dest.bottom;
            int sourceTop = source.top;
            if (destBottom >= sourceTop && dest.top <= source.bottom) {
                overlapsVertically = true;
            } else {
                overlapsVertically = false;
            }
            return overlapsVertically;
        } else if (direction != 33 && direction != 130) {
            throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        } else {
            int destRight = dest.right;
            int sourceLeft = source.left;
            if (destRight >= sourceLeft && dest.left <= source.right) {
                overlapsHorizontally = true;
            } else {
                overlapsHorizontally = false;
            }
            return overlapsHorizontally;
        }
    }

    /**
     * NaN is returned unchanged, because both comparisons are false for it.
     */
    public static float clampUnit(float f) {
        if (f < -1.0f) {
            return -1.0f;
        }
        if (f > 1.0f) {
            return 1.0f;
        }
        return f;
    }

    /**
     * Clamps to [0, max]: clampInt(-3, 10) = 0 and clampInt(15, 10) = 10. A max of 0 always yields
     * 0; a negative max throws.
     */
    public static int clampInt(int value, int max) {
        if (max >= 0) {
            if (value < 0) {
                return 0;
            }
            return value > max ? max : value;
        }
        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum 0.");
    }

    public static int resolveColor(Context context, TypedValue typedValue) {
        // A nonzero resourceId means the attribute points to a colour resource, which
        // Context.getColor resolves with the current theme. Otherwise data is returned as is, so
        // the attribute must hold a colour literal for the result to be a colour.
        int resourceId = typedValue.resourceId;
        if (resourceId != 0) {
            return context.getColor(resourceId);
        }
        return typedValue.data;
    }

    public abstract InputFilter[] applyFilters(InputFilter[] inputFilterArr);

    public static int resolveColorAttr(Context context, int attr, int defaultColor) {
        Integer num;
        // When e_2.T returns null, the Integer stays null and defaultColor is returned.
        TypedValue typedValue = androidx.emoji2.text.e_2.T(context, attr);
        if (typedValue != null) {
            num = resolveColor(context, typedValue);
        } else {
            num = null;
        }
        if (num != null) {
            return num.intValue();
        }
        return defaultColor;
    }

    /**
     * Converts a solid-colour drawable into a single-colour list. Every other drawable gives null.
     */
    public static ColorStateList toColorStateList(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable) drawable).getColor());
        }
        // The API check runs first, so the instanceof on ColorStateListDrawable, a class added in
        // API 29, never runs on older devices.
        if (Build.VERSION.SDK_INT >= 29 && (drawable instanceof ColorStateListDrawable)) {
            return ((ColorStateListDrawable) drawable).getColorStateList();
        }
        return null;
    }

    /**
     * For right (66), the result is true when rect's right edge lies left of rect2's right edge
     * and rect either starts left of rect2 or ends at or before rect2's left edge. With rect2
     * spanning 50..200, rect 0..100 gives true and rect 60..100 gives false. Left (17), up (33)
     * and down (130) mirror this on the matching edges.
     */
    public static boolean isBeyondInDirection(int i, Rect rect, Rect rect2) {
        boolean beyondHorizontally = false;
        boolean beyondVertically = false;
        if (i != 17) {
            if (i != 33) {
                if (i != 66) {
                    if (i != 130) {
                        throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                    } else if (rect.top >= rect2.top && rect.bottom > rect2.top) {
                        beyondVertically = false;
                    } else if (rect.bottom >= rect2.bottom) {
                        beyondVertically = false;
                    } else {
                        beyondVertically = true;
                    }
                    if (beyondVertically) {
                        return true;
                    }
                } else if (rect.left >= rect2.left && rect.right > rect2.left) {
                    beyondHorizontally = false;
                } else if (rect.right >= rect2.right) {
                    beyondHorizontally = false;
                } else {
                    beyondHorizontally = true;
                }
                if (beyondHorizontally) {
                    return true;
                }
            } else if (rect.bottom <= rect2.bottom && rect.top < rect2.bottom) {
                beyondVertically = false;
            } else if (rect.top > rect2.top) {
                beyondVertically = true;
            } else {
                beyondVertically = false;
            }
            if (beyondVertically) {
                return true;
            }
        } else if (rect.right <= rect2.right && rect.left < rect2.right) {
            beyondHorizontally = false;
        } else if (rect.left > rect2.left) {
            beyondHorizontally = true;
        } else {
            beyondHorizontally = false;
        }
        if (beyondHorizontally) {
            return true;
        }
        return false;
    }

    /**
     * Returns false at once for color 0. Alpha is ignored in every other case. Each sRGB channel
     * is converted to linear light with the standard sRGB transfer curve, CIE XYZ is computed on a
     * 0..100 scale, and the colour counts as light when Y/100 > 0.5. White gives Y=100, so true.
     * Grey 128 gives a linear value of about 0.216 and Y of about 21.6, so false.
     */
    public static boolean isLightColor(int color) {
        if (color != 0) {
            // A per-thread scratch array, created on each thread's first call and reused after
            // that.
            ThreadLocal tempArray = d0.a_2.a;
            double[] xyz = (double[]) tempArray.get();
            if (xyz == null) {
                xyz = new double[3];
                tempArray.set(xyz);
            }
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            if (xyz.length != 3) {
                throw new IllegalArgumentException("outXyz must have a length of 3.");
            }
            // sRGB channels to linear values
            double redNormalized = red / 255.0;
            double redLinear;
            if (redNormalized < 0.04045) {
                redLinear = redNormalized / 12.92;
            } else {
                redLinear = Math.pow((redNormalized + 0.055) / 1.055, 2.4);
            }
            double greenNormalized = green / 255.0;
            double greenLinear;
            if (greenNormalized < 0.04045) {
                greenLinear = greenNormalized / 12.92;
            } else {
                greenLinear = Math.pow((greenNormalized + 0.055) / 1.055, 2.4);
            }
            double blueNormalized = blue / 255.0;
            double blueLinear;
            if (blueNormalized < 0.04045) {
                blueLinear = blueNormalized / 12.92;
            } else {
                blueLinear = Math.pow((blueNormalized + 0.055) / 1.055, 2.4);
            }
            // Only xyz[1] (Y, the luminance) decides the result. xyz[0] and xyz[2] are still
            // written into the shared array.
            xyz[0] = (0.1805 * blueLinear + (0.3576 * greenLinear + 0.4124 * redLinear)) * 100.0;
            double luminance = xyz[1] = (0.0722 * blueLinear + (0.7152 * greenLinear + 0.2126 * redLinear)) * 100.0;
            xyz[2] = (blueLinear * 0.9505 + (greenLinear * 0.1192 + redLinear * 0.0193)) * 100.0;
            if (luminance / 100.0 > 0.5) {
                return true;
            }
        }
        return false;
    }

    public static int blendAlpha(int background, int overlay, float f) {
        // The overlay's alpha is multiplied by f and rounded, so alpha 200 with f=0.25 becomes 50.
        // That colour and background then go through d0.a_2.d and d0.a_2.b.
        return d0.a_2.b(d0.a_2.d(overlay, Math.round(((float) Color.alpha(overlay)) * f)), background);
    }

    /**
     * Distance from source's leading edge to dest's trailing edge in the direction. Overlapping
     * rects give 0 through Math.max. Example for right: rect.right=100 and rect2.left=130 give 30.
     */
    public static int getGapDistance(int i, Rect rect, Rect rect2) {
        int start;
        int end;
        if (i == 17) {
            start = rect.left;
            end = rect2.right;
        } else if (i == 33) {
            start = rect.top;
            end = rect2.bottom;
        } else if (i == 66) {
            start = rect2.left;
            end = rect.right;
        } else if (i != 130) {
            throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        } else {
            start = rect2.top;
            end = rect.bottom;
        }
        return Math.max(0, start - end);
    }

    /**
     * Up and down measure the horizontal offset between centres; left and right measure the
     * vertical offset. Centres use integer halves: for up, a rect at left 0 with width 100 has
     * centre 50, a rect2 at left 80 with width 40 has centre 100, and the distance is 50.
     */
    public static int getCenterDistance(int i, Rect rect, Rect rect2) {
        if (i != 17) {
            if (i == 33) {
                return Math.abs((rect.width() / 2 + rect.left) - (rect2.width() / 2 + rect2.left));
            }
            if (i != 66) {
                if (i != 130) {
                    throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                }
                return Math.abs((rect.width() / 2 + rect.left) - (rect2.width() / 2 + rect2.left));
            }
        }
        return Math.abs((rect.height() / 2 + rect.top) - (rect2.height() / 2 + rect2.top));
    }

    /**
     * Default of 0 edge flags; subclasses may override.
     */
    public int getEdgeFlags() {
        return 0;
    }

    /**
     * Default drag range of 0; subclasses may override.
     */
    public int getViewHorizontalDragRange(View view) {
        return 0;
    }

    public void onViewCaptured(View view, int i) {
    }

    /**
     * Each cas method returns true if it swapped and false if the field held something other than
     * expected. CasUpdaterSynchronizer and SynchronizedNodeOps compare by reference.
     */
    public abstract boolean casState(h_2 future, d_2 expected);

    public abstract boolean casValue(h_2 future, Object expected, Object update);

    public abstract boolean casWaiter(h_2 future, WaiterNode expected, WaiterNode update);

    public abstract int clampHorizontal(View view, int i);

    public abstract int clampVertical(View view, int i);

    public abstract float getSlideOffset(z_2 target);

    public abstract void onViewPositionChanged(View view, int i, int i2);

    public abstract void onViewReleased(View view, float f, float f2);

    public abstract void setDragEnabled(boolean enabled);

    public abstract void setDragState(int i);

    public abstract void setEdgeTracking(boolean enabled);

    /**
     * setNext and setThread are unconditional writes, used where no competing update is expected.
     */
    public abstract void setNext(WaiterNode waiterNode, WaiterNode next);

    public abstract void setSlideOffset(z_2 target, float f);

    public abstract void setThread(WaiterNode waiterNode, Thread thread);

    public abstract boolean tryCaptureView(View view, int i);

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
