/*
 * Damps drag offsets with a power curve whose exponent 0.78125 is exactly 1/1.28, so the returned
 * offset grows more slowly than the raw offset; for types 1 and 2 one sign is damped and the other
 * passes through.
 */
package com.mm.medicalman.shoppinglibrary.widget;

import me.dkzwm.widget.srl.indicator.IIndicator;

/**
 * 按幂函数对拖动偏移做阻尼计算
 */
public class PowerOffsetCalculator implements IIndicator.IOffsetCalculator {
    @Override
    public float calculate(int type, int touchSlop, float offset) {
        if (type == 2) {
            if (offset < 0) {
                return offset;
            } else {
                // Shifting by (touchSlop/2)^1.28, then subtracting touchSlop, starts the curve at
                // zero for even touchSlop (touchSlop/2 is integer division); e.g. touchSlop 16 and
                // offset 100 give about 65.
                return (float) Math.pow(Math.pow(touchSlop / 2, 1.28) + offset,
                        0.78125) * 2 - touchSlop;
            }
        } else if (type == 1) {
            if (offset > 0) {
                return offset;
            } else {
                return -((float) Math.pow(
                        Math.pow(touchSlop / 2, 1.28) - offset,
                        0.78125) * 2 - touchSlop);
            }
        } else {
            if (offset > 0) {
                // Mirrored curve with no shift: offset 100 gives about 73 and offset -100 about
                // -73.
                return (float) Math.pow(offset , 0.78125) * 2;
            } else if (offset < 0) {
                return -(float) Math.pow(-offset , 0.78125) * 2;
            }
            return offset;
        }
    }
}
