/*
 * Enumerates five rendering steps: three kinds of clip, a transform and an opacity change.
 */
package graphics.render;

public enum RenderOperation {
    CLIP_RECT,
    CLIP_RRECT,
    CLIP_PATH,
    TRANSFORM,
    OPACITY
}
