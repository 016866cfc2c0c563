/*
 * Test helper: starts the dialog the way the program does (a main thread that waits in
 * Application.run), finds its controls' Swing components, and plays the user: focus moves, typed
 * text, clicks, keys and mouse through java.awt.Robot, the console points on standard input.
 * Everything bCAD prints is collected.
 */
import com.ms.wfc.ui.Control;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.KeyboardFocusManager;
import java.awt.MouseInfo;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.InputEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

class DialogDriver
{
    static final PrintStream console = System.out;
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    final Thread main;
    final JFrame frame;
    final RoughMainWind form;
    final Robot robot;

    /** Starts main in its own thread with no Roughness.ini unless one was written before. */
    static DialogDriver start(Runnable program) throws Exception
    {
        printed.reset();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        Thread main = new Thread(program);
        main.start();
        AtomicReference<JFrame> shown = new AtomicReference<>();
        waitFor(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof JFrame && w.isShowing() && w.isFocused()) shown.set((JFrame) w);
            return shown.get() != null;
        });
        return new DialogDriver(main, shown.get());
    }

    static void noSettings() throws Exception
    {
        Files.deleteIfExists(Path.of("Roughness.ini"));
    }

    private DialogDriver(Thread main, JFrame frame) throws Exception
    {
        this.main = main;
        this.frame = frame;
        this.form = (RoughMainWind) ((JComponent) frame.getContentPane()).getClientProperty(Control.class);
        this.robot = new Robot();
        robot.setAutoDelay(20);
        // the pointer rests over the dialog, as the user's does
        pointAt(frame, frame.getWidth() / 2, frame.getHeight() / 2);
    }

    static void waitFor(Callable<Boolean> condition) throws Exception
    {
        for (int i = 0; i < 500; i++)
        {
            if (onEdt(condition)) return;
            Thread.sleep(10);
        }
        fail("timed out");
    }

    static <T> T onEdt(Callable<T> call) throws Exception
    {
        if (EventQueue.isDispatchThread()) return call.call();
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        EventQueue.invokeAndWait(() -> {
            try { result.set(call.call()); } catch (Exception e) { error.set(e); }
        });
        if (error.get() != null) throw error.get();
        return result.get();
    }

    static void act(Runnable run) throws Exception
    {
        EventQueue.invokeAndWait(run);
    }

    /** What the plug-in printed since the start, bCAD's lines included. */
    static String printed()
    {
        return printed.toString(StandardCharsets.UTF_8);
    }


    /** A field of the form, read only: the controls and the values the dialog keeps. */
    @SuppressWarnings("unchecked")
    <T> T field(String name) throws Exception
    {
        Field f = RoughMainWind.class.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(form);
    }

    /** The Swing component on screen for the form's control of that name. */
    @SuppressWarnings("unchecked")
    <T extends JComponent> T swing(String name) throws Exception
    {
        Object control = field(name);
        JComponent found = find(frame.getContentPane(), control);
        if (found == null) fail("no component for " + name);
        return (T) found;
    }

    private static JComponent find(Component c, Object control)
    {
        if (c instanceof JComponent && ((JComponent) c).getClientProperty(Control.class) == control) return (JComponent) c;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
            {
                JComponent found = find(child, control);
                if (found != null) return found;
            }
        return null;
    }

    void page(int index) throws Exception
    {
        javax.swing.JTabbedPane tabs = swing("tabCtrl");
        act(() -> tabs.setSelectedIndex(index));
    }

    void focus(String name) throws Exception
    {
        JComponent c = swing(name);
        onEdt(() -> c.requestFocusInWindow());
        waitFor(() -> KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() == c);
    }

    /** Puts the focus in the edit, types the text there and moves the focus on to next. */
    void type(String edit, String text, String next) throws Exception
    {
        focus(edit);
        JTextField field = swing(edit);
        act(() -> field.setText(text));
        JComponent to = swing(next);
        onEdt(() -> to.requestFocusInWindow());
    }

    String text(String edit) throws Exception
    {
        JTextField field = swing(edit);
        return onEdt(field::getText);
    }

    void choose(String combo, int index) throws Exception
    {
        JComboBox<?> box = swing(combo);
        act(() -> box.setSelectedIndex(index));
    }

    void click(String name) throws Exception
    {
        JComponent c = swing(name);
        if (c instanceof AbstractButton) act(((AbstractButton) c)::doClick);
        else clickAt(c, c.getWidth() / 2, c.getHeight() / 2);
    }

    /**
     * Puts the pointer at x, y of the component and waits until the component's window takes it:
     * a window just shown or closed can still be missing from, or cover it on, the X screen.
     */
    void pointAt(Component c, int x, int y) throws Exception
    {
        AtomicBoolean taken = new AtomicBoolean();
        AWTEventListener listener = e -> taken.compareAndSet(false,
                SwingUtilities.getRoot(((java.awt.event.MouseEvent) e).getComponent()) == SwingUtilities.getRoot(c));
        Toolkit.getDefaultToolkit().addAWTEventListener(listener, AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
        java.awt.Point p = onEdt(c::getLocationOnScreen);
        for (int i = 0; !taken.get(); i++)
        {
            if (i == 250) fail("the window takes no pointer");
            robot.mouseMove(p.x + x + i % 2, p.y + y);
            robot.waitForIdle();
        }
        Toolkit.getDefaultToolkit().removeAWTEventListener(listener);
        robot.mouseMove(p.x + x, p.y + y);
    }

    /** A real press and release at x, y of the component. */
    void clickAt(Component c, int x, int y) throws Exception
    {
        pointAt(c, x, y);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        robot.waitForIdle();
    }

    /** Moves the pointer there from where it is the way a hand does, a few pixels a step, and clicks. */
    void handTo(Component c, int x, int y) throws Exception
    {
        java.awt.Point from = MouseInfo.getPointerInfo().getLocation();
        java.awt.Point to = onEdt(c::getLocationOnScreen);
        to.translate(x, y);
        int steps = Math.max(Math.abs(to.x - from.x), Math.abs(to.y - from.y)) / 3 + 1;
        robot.setAutoDelay(2);
        for (int i = 1; i <= steps; i++)
            robot.mouseMove(from.x + (to.x - from.x) * i / steps, from.y + (to.y - from.y) * i / steps);
        robot.setAutoDelay(20);
        clickAt(c, x, y);
    }

    void key(int code) throws Exception
    {
        robot.keyPress(code);
        robot.keyRelease(code);
        robot.waitForIdle();
    }

    /** Clicks the button whose work asks for points on the drawing (the dialog hidden); they come as the console lines. */
    String pick(String button, String lines) throws Exception
    {
        AtomicReference<Boolean> hidden = new AtomicReference<>(true);
        System.setIn(new ByteArrayInputStream(lines.getBytes(StandardCharsets.UTF_8))
        {
            public synchronized int read()
            {
                if (frame.isVisible()) hidden.set(false);
                return super.read();
            }
        });
        click(button);
        waitFor(frame::isShowing);
        assertTrue(hidden.get(), "the dialog stayed on screen while the points were asked");
        return printed();
    }

    /** Waits for the message box, reads its text and presses its OK button. */
    static String message() throws Exception
    {
        AtomicReference<JDialog> box = new AtomicReference<>();
        waitFor(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isFocused() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
                    box.set((JDialog) w);
            return box.get() != null;
        });
        JOptionPane pane = (JOptionPane) box.get().getContentPane().getComponent(0);
        String text = String.valueOf(pane.getMessage());
        act(() -> box.get().dispose());
        return text;
    }

    /** After a message box: the keyboard is back in the edit, with no click. */
    void backTo(String edit) throws Exception
    {
        JComponent c = swing(edit);
        waitFor(() -> KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() == c);
    }

    /** Escape on the Вставить button, as the user ends the program; waits until main returns. */
    void escape() throws Exception
    {
        focus("butFinish");
        // Under Xvfb, with no window manager, a key pressed just after the dialog was shown again
        // can be lost: press again while the program still runs.
        for (int i = 0; i < 5 && main.isAlive(); i++)
        {
            key(java.awt.event.KeyEvent.VK_ESCAPE);
            main.join(2000);
        }
        ended();
    }

    /** The window's close box. */
    void close() throws Exception
    {
        act(() -> frame.dispatchEvent(new java.awt.event.WindowEvent(frame, java.awt.event.WindowEvent.WINDOW_CLOSING)));
        ended();
    }

    void ended() throws Exception
    {
        main.join(10000);
        assertTrue(!main.isAlive(), "the program did not end");
    }
}
