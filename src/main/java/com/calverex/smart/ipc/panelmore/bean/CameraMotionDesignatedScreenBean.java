/*
 * Holds a motion-region setting made of an int num and one nested Region of four public float
 * fields, with getters, setters and a readable toString. Region values can be written either
 * directly through the public fields or through the setters, with the same effect.
 */
package com.calverex.smart.ipc.panelmore.bean;

public class CameraMotionDesignatedScreenBean {
    
    private int num;
    
    private Region region0;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CameraMotionDesignatedScreenBean{");
        sb.append("num=").append(num);
        // When region0 was never set it is null, and StringBuilder.append(Object) writes the text
        // null instead of throwing.
        sb.append(", region0=").append(region0);
        sb.append('}');
        return sb.toString();
    }

    public static class Region {
        
        public float x;
        
        public float xlen;

        
        public float y;
        
        public float ylen;

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Region{");
            sb.append("x=").append(x);
            sb.append(", y=").append(y);
            // Output order is x, y, xlen, ylen, which differs from the order the fields are
            // declared in.
            sb.append(", xlen=").append(xlen);
            sb.append(", ylen=").append(ylen);
            sb.append('}');
            return sb.toString();
        }

        public float getX() {
            return x;
        }

        public float getXlen() {
            return xlen;
        }

        public float getY() {
            return y;
        }

        public float getYlen() {
            return ylen;
        }

        public void setX(float x) {
            this.x = x;
        }

        public void setXlen(float xlen) {
            this.xlen = xlen;
        }

        public void setY(float y) {
            this.y = y;
        }

        public void setYlen(float ylen) {
            this.ylen = ylen;
        }
    }

    public int getNum() {
        return num;
    }

    public Region getRegion0() {
        return region0;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRegion0(Region region0) {
        this.region0 = region0;
    }
}
