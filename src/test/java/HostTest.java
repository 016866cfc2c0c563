/*
 * The plug-in as the bCAD host starts it: version, the dialog, window registration, inserting the
 * sign and picking the angle on the drawing through the host's console points.
 */
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Covers the plug-in entry class bRoughness, both in a separate host process and directly through
 * bcadmain on the driver's thread.
 */
class HostTest
{
    /**
     * Deletes any leftover settings file so that each start sees defaults.
     */
    @BeforeEach
    void noSettings() throws Exception
    {
        DialogDriver.noSettings();
    }

    @Test
    void hostLoadsPluginPrintsVersionAndOpensRegisteredDialog() throws Exception
    {
        // Starts a second JVM with the same classpath, running class bCAD with argument
        // bRoughness; stderr is merged into the output that is read.
        Process host = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "bCAD", "bRoughness").redirectErrorStream(true).start();
        try (BufferedReader out = new BufferedReader(new InputStreamReader(host.getInputStream(), StandardCharsets.UTF_8)))
        {
            // The host prints the load line first, and the dialog's root-window registration comes
            // next.
            assertEquals("bCAD: loaded bRoughness, version 19981119", out.readLine());
            assertTrue(out.readLine().startsWith("bCAD: registerRootWindow("));
        }
        finally
        {
            // The dialog in the child process stays open, so the process is destroyed rather than
            // waited for.
            host.destroy();
        }
    }

    @Test
    void dialogRegistersOnActivationAndUnregistersOnClose() throws Exception
    {
        // The hex literal's digits match the decimal text the host prints.
        assertEquals(0x19981119, new bRoughness().getVersion());
        DialogDriver d = DialogDriver.start(() -> new bRoughness().bcadmain(1));
        assertEquals("Шероховатость поверхности", d.frame.getTitle());
        int handle = d.form.getHandle();
        // The printed handle is the same one the form reports, both on registration and after
        // Escape on unregistration.
        assertTrue(DialogDriver.printed().contains("bCAD: registerRootWindow(" + handle + ")"));
        d.escape();
        assertTrue(DialogDriver.printed().contains("bCAD: unregisterRootWindow(" + handle + ")"));
    }

    @Test
    void insertBuildsSignFromSettingsAndPlacesCopies() throws Exception
    {
        DialogDriver d = DialogDriver.start(() -> new bRoughness().bcadmain(1));
        d.page(0);
        d.choose("cboRPar", 2);
        // Page 0 sets the value, and page 1 sets the angle used for the copies.
        d.choose("cboRDUp", 15);                       // Ra 3.2
        d.page(1);
        d.type("edtAngel", "30", "edtStep");
        DialogDriver.waitFor(() -> "30.0".equals(d.text("edtAngel")));
        // Two points place two copies, and the empty line ends the input.
        String out = d.pick("butFinish", "10 20\n30 40\n\n");
        assertTrue(out.contains(", \"3.2\", 2.5, 3.5, 0.0, 0.2617993877991494, \"DEFAULT\")"), out);
        assertTrue(out.contains("bCAD: createPLine(1,"), out);
        assertTrue(out.contains("], " + 30 * Math.PI / 180 + ")"), out);   // rotate by the angle
        // The first point translates the sign by [10, 20, 0] with the flag false.
        assertTrue(out.matches("(?s).*translate\\(1, \\[\\d+], false, \\[[^]]+], \\[10.0, 20.0, 0.0]\\).*"), out);
        // The second point places a copy with the flag true, from the first point to [30, 40, 0].
        assertTrue(out.contains("], true, [10.0, 20.0, 0.0, 0.0], [30.0, 40.0, 0.0])"), out);
        assertFalse(out.contains("deleteObject"), out);
        // The phantom is cleared only after the last point has been handled.
        assertTrue(out.indexOf("bCAD: clearFantom(1)") > out.indexOf("[30.0, 40.0, 0.0]"), out);

        // cancelled at the first point: the sign goes
        assertTrue(d.pick("butFinish", "\n").contains("bCAD: deleteObject(1,"));
        d.escape();
    }

    @Test
    void angleFromTwoPointsOnDrawingAndCancelKeepsIt() throws Exception
    {
        DialogDriver d = DialogDriver.start(() -> new bRoughness().bcadmain(1));
        // Points (0,0) and (0,10) lie on a vertical line, giving 90.0.
        d.pick("butOnDraw", "0 0\n0 10\n");
        assertEquals("90.0", d.text("edtAngel"));
        // One point and then an empty line cancel the pick, so the angle keeps 90.0.
        d.pick("butOnDraw", "5 5\n\n");
        assertEquals("90.0", d.text("edtAngel"));
        d.escape();
    }
}
