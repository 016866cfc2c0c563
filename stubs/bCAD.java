/*
 * Stand-in for the bCAD CAD system, the host program that loads this plug-in. It is not a CAD
 * system: each create call hands out a new entity id and prints one line, every other call prints
 * one line with its arguments, and the points that the user would pick on the drawing are read
 * from standard input as "x y [z]", an empty line or the end of input being a cancel.
 * main plays the host's part of the start: it loads the plug-in class and calls its bcadmain.
 */
import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class bCAD
{
    private static int lastId = 0;
    private static double[] rubberStart = new double[3];

    public long getVersion()
    {
        return 0;
    }

    public void bcadmain(long handle)
    {
    }

    /** Loads the plug-in named by args[0] (default bRoughness) and runs it with a context number. */
    public static void main(String[] args) throws Exception
    {
        String name = args.length > 0 ? args[0] : "bRoughness";
        bCAD plugin = (bCAD) Class.forName(name).getDeclaredConstructor().newInstance();
        System.out.println("bCAD: loaded " + name + ", version " + Long.toHexString(plugin.getVersion()));
        plugin.bcadmain(1);
        System.exit(0);
    }

    private static void print(String call, Object... args)
    {
        StringBuilder line = new StringBuilder("bCAD: " + call + "(");
        for (int i = 0; i < args.length; i++)
        {
            Object a = args[i];
            if (a instanceof double[]) a = Arrays.toString((double[]) a);
            else if (a instanceof int[]) a = Arrays.toString((int[]) a);
            else if (a instanceof String) a = "\"" + a + "\"";
            line.append(i > 0 ? ", " : "").append(a);
        }
        System.out.println(line.append(")"));
    }

    private static int create(String call, Object... args)
    {
        print(call, args);
        System.out.println("bCAD:   -> #" + ++lastId);
        return lastId;
    }

    public static void holdEditor(long module) { print("holdEditor", module); }
    public static void fetchEditor(long module) { print("fetchEditor", module); }
    public static void setLinePattern(long module, String pattern) { print("setLinePattern", module, pattern); }
    public static void setLineWidth(long module, double width) { print("setLineWidth", module, width); }
    public static void setColor(long module, int color) { print("setColor", module, color); }

    public static int createText2D(long module, double[] at, String text, double height, double height2,
                                   double angle, double slant, String font)
    {
        return create("createText2D", module, at, text, height, height2, angle, slant, font);
    }

    /** Width of the text in a standard AWT font of the given family (Dialog if unknown) at that height. */
    public static double textLength(long module, String text, String font, double height)
    {
        Font f = new Font(font, Font.PLAIN, 1).deriveFont((float) height);
        return f.getStringBounds(text, new FontRenderContext(null, true, true)).getWidth();
    }

    public static int createLine(long module, double[] from, double[] to) { return create("createLine", module, from, to); }
    public static int createPLine(long module, double[] points) { return create("createPLine", module, points); }
    public static int createCircleA(long module, double[] centre, double r) { return create("createCircleA", module, centre, r); }
    public static int makeGroup(long module, int[] ids) { return create("makeGroup", module, ids); }

    public static void translate(long module, int[] ids, boolean copy, double[] from, double[] to)
    {
        print("translate", module, ids, copy, from, to);
    }

    public static void scale(long module, int[] ids, boolean copy, double[] base, double kx, double ky, double kz)
    {
        print("scale", module, ids, copy, base, kx, ky, kz);
    }

    public static void rotate(long module, int[] ids, boolean copy, double[] p1, double[] p2, double radians)
    {
        print("rotate", module, ids, copy, p1, p2, radians);
    }

    public static void setFantom(long module, double[] base, int[] ids) { print("setFantom", module, base, ids); }
    public static void clearFantom(long module) { print("clearFantom", module); }
    public static void fixState(long module, int state) { print("fixState", module, state); }
    public static void deleteObject(long module, int id) { print("deleteObject", module, id); }
    public static void registerRootWindow(int handle) { print("registerRootWindow", handle); }
    public static void unregisterRootWindow(int handle) { print("unregisterRootWindow", handle); }

    public static void setRubberStart(long module, double[] point)
    {
        print("setRubberStart", module, point);
        rubberStart = point.clone();
    }

    /** Reads a point into point; 0 when one was given, 1 when the user cancelled. */
    public static int getCoord(long module, String prompt, double[] point, int flags)
    {
        System.out.println("bCAD: " + prompt + " (x y [z], empty line to stop)");
        double[] p = readPoint();
        if (p == null) return 1;
        System.arraycopy(p, 0, point, 0, 3);
        return 0;
    }

    /** Reads the second point; out[0] is the direction's angle from the rubber start, in radians. */
    public static int getAngle(long module, String prompt, double[] out)
    {
        System.out.println("bCAD: " + prompt + " (x y [z], empty line to stop)");
        double[] p = readPoint();
        if (p == null) return 1;
        out[0] = Math.atan2(p[1] - rubberStart[1], p[0] - rubberStart[0]);
        return 0;
    }

    /** A point "x y [z]" from standard input, or null for an empty line, the end of input or no point. */
    private static double[] readPoint()
    {
        try
        {
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            int c;
            while ((c = System.in.read()) >= 0 && c != '\n') line.write(c);
            String[] xyz = line.toString().trim().split("\\s+");
            if (xyz.length < 2 || xyz.length > 3) return null;
            double[] p = new double[3];
            for (int i = 0; i < xyz.length; i++) p[i] = Double.parseDouble(xyz[i]);
            return p;
        }
        catch (IOException | NumberFormatException e)
        {
            return null;
        }
    }
}
