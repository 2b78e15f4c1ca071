// Stand-in for Mojang's PoseStack: a stack of translations (plain stand-in of the host).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<double[]> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new double[] {0, 0, 0});
    }

    public void m_85836_() {
        stack.push(stack.peek().clone());
    }

    public void m_85849_() {
        stack.pop();
    }

    /**
     * Offsets simply add here, while Minecraft's PoseStack multiplies full matrices, rotation and
     * scale included.
     */
    public void m_252880_(float x, float y, float z) {
        double[] top = stack.peek();
        top[0] += x;
        top[1] += y;
        top[2] += z;
    }

    public double translateX() {
        return stack.peek()[0];
    }

    public double translateY() {
        return stack.peek()[1];
    }
}
