/*
 * The settings dialog on its own start: loading and saving Roughness.ini, both pages, the angle
 * field and its buttons, the checks that hold the tab control, the colour, help and images.
 */
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import java.awt.KeyboardFocusManager;
import javax.swing.MenuSelectionManager;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Each test starts the dialog through DialogDriver and ends it with escape or close, so the
 * program's thread has returned before the next test. All tests share Roughness.ini in the working
 * directory, and the dialog reads and writes that file.
 */
class DialogTest
{
    /**
     * Holds the driver of the latest start; start() reassigns it, so the helpers below always act
     * on the dialog that is showing now.
     */
    private DialogDriver d;

    /**
     * Runs before every test and deletes Roughness.ini, so each start sees defaults unless the
     * test writes a file after this.
     */
    @BeforeEach
    void noSettings() throws Exception
    {
        DialogDriver.noSettings();
    }

    private DialogDriver start() throws Exception
    {
        // Runs main with no arguments on the driver's own thread and returns once a focused JFrame
        // is showing.
        return d = DialogDriver.start(() -> RoughMainWind.main(new String[0]));
    }

    private int index(String combo) throws Exception
    {
        JComboBox<?> box = d.swing(combo);
        return DialogDriver.onEdt(box::getSelectedIndex);
    }

    private boolean checked(String button) throws Exception
    {
        AbstractButton b = d.swing(button);
        return DialogDriver.onEdt(b::isSelected);
    }

    private boolean enabled(String name) throws Exception
    {
        JComponent c = d.swing(name);
        return DialogDriver.onEdt(c::isEnabled);
    }

    private int tab() throws Exception
    {
        JTabbedPane tabs = d.swing("tabCtrl");
        return DialogDriver.onEdt(tabs::getSelectedIndex);
    }

    /**
     * The focus owner is read on the calling thread; inside DialogDriver.waitFor the condition
     * runs on the event thread.
     */
    private boolean focused(String name) throws Exception
    {
        return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() == d.swing(name);
    }

    /**
     * With no settings file, Escape on the control that got focus at start ends the program and
     * writes the file.
     */
    @Test
    void ownStartShowsDefaultsWithoutSettingsFileAndEscapeSavesThem() throws Exception
    {
        start();
        assertEquals("Шероховатость поверхности", d.frame.getTitle());
        // The dialog opens on the second page, index 1, not the first.
        assertEquals(1, tab());
        assertTrue(checked("rButT1") && checked("rButAl1") && checked("rButItal") && !checked("chBoxRVec"));
        assertEquals(0, index("cboRPar"));
        // While cboRPar stays at index 0, its upper-value combo stays disabled.
        assertFalse(enabled("cboRDUp"));
        assertEquals(0, index("cboFH"));
        assertEquals("0.0", d.text("edtAngel"));
        assertEquals("10.0", d.text("edtStep"));
        assertEquals("0.5", d.text("edtFLW"));
        assertEquals("0.5", d.text("edtSLW"));
        assertEquals("", d.text("edtData"));
        // No focus() call comes first; the key goes to whatever owns the focus right after start.
        d.key(java.awt.event.KeyEvent.VK_ESCAPE);
        d.ended();
        // The file is read as UTF-8 here; the checked prefix is ASCII, with CRLF line ends.
        assertTrue(Files.readString(Path.of("Roughness.ini")).startsWith("Sign=1\r\nRPar=0\r\n"));
    }

    @Test
    void savedSettingsShowInControlsAndClosingSavesThem() throws Exception
    {
        DataRINI saved = new DataRINI();
        // The i-th number goes to the i-th field in the order of the assignments below. Every
        // value differs from the default, so a field the dialog ignores shows up as a mismatch.
        int[] ints = {3, 1, 5, 2, 2, 3, 4, 2, 1, 2, 3, 4, 2, 3, 1, 4};
        saved.Sign = ints[0]; saved.RPar = ints[1]; saved.RParUp = ints[2]; saved.RParDown = ints[3];
        saved.SPar = ints[4]; saved.SParUp = ints[5]; saved.SParDown = ints[6]; saved.LPar = ints[7];
        saved.LParUp = ints[8]; saved.LParUpDelta = ints[9]; saved.LParDown = ints[10]; saved.LParDownDelta = ints[11];
        saved.LUp = ints[12]; saved.LDown = ints[13]; saved.RVec = ints[14]; saved.RVecType = ints[15];
        saved.ShelfData = "Шлифовать"; saved.Align = 3; saved.Angel = 45.5; saved.StepAngel = 5;
        saved.ItalicFont = 0; saved.FontLineWidth = 0.3; saved.SignLineWidth = 0.7; saved.FontHeight = 2; saved.Color = 4;
        // The file is written after the BeforeEach delete and before start, so the dialog loads
        // it.
        ReadSaveRINI.saveINI("Roughness.ini", saved);
        // The file is kept as windows-1251 text, so the close below can be compared character for
        // character.
        String file = Files.readString(Path.of("Roughness.ini"), java.nio.charset.Charset.forName("windows-1251"));
        start();
        // Sign=3 selects rButT3, RVecType=4 selects rButRV4, Align=3 selects rButAl3, ItalicFont=0
        // selects rButNorm, and RVec=1 checks chBoxRVec.
        assertTrue(checked("rButT3") && checked("rButRV4") && checked("rButAl3") && checked("rButNorm") && checked("chBoxRVec"));
        // RPar=1 enables cboRDUp, and RVec=1 enables the RV radio buttons.
        assertTrue(enabled("cboRDUp") && enabled("rButRV4"));
        String[] combos = {"cboRPar", "cboRDUp", "cboRDDown", "cboSPar", "cboRSUp", "cboRSDown", "cboLPr", "cboLPrUp",
                           "cboLPrDown", "cboLPrDeltaU", "cboLPrDeltaD", "cboLUp", "cboLDown", "cboFH"};
        int[] shown = new int[combos.length];
        for (int i = 0; i < combos.length; i++) shown[i] = index(combos[i]);
        // Each combo index equals its field's stored value. The combos list LPrDown before the two
        // delta combos, so the expected run 3, 2, 4 comes from LParDown, LParUpDelta and
        // LParDownDelta.
        assertArrayEquals(new int[] {1, 5, 2, 2, 3, 4, 2, 1, 3, 2, 4, 2, 3, 2}, shown);
        assertEquals("Шлифовать", d.text("edtData"));
        assertEquals("45.5", d.text("edtAngel"));
        // StepAngel is a double, so 5 shows as "5.0".
        assertEquals("5.0", d.text("edtStep"));
        assertEquals("0.3", d.text("edtFLW"));
        assertEquals("0.7", d.text("edtSLW"));
        assertEquals(4, ((cbut.ColorButton) d.field("butColor")).getColorNumber());

        // Deleting the file first proves that closing writes it again. The equality below shows
        // every field survives load and save unchanged.
        Files.delete(Path.of("Roughness.ini"));
        d.close();
        assertEquals(file, Files.readString(Path.of("Roughness.ini"), java.nio.charset.Charset.forName("windows-1251")));
    }

    @Test
    void viewPageEditsAreSavedAndShownAtNextStart() throws Exception
    {
        start();
        d.page(0);
        d.focus("cboRPar");
        // aCur follows the focused control: 1 for cboRPar, 4 for cboSPar and 15 for edtData.
        assertEquals(1, (int) d.field("aCur"));        // the schematic highlights the focused part
        // Index 2 enables both cboRDUp and cboRDDown. They then hold 42 items starting with "100"
        // and 43 items.
        d.choose("cboRPar", 2);
        JComboBox<?> up = d.swing("cboRDUp");
        JComboBox<?> down = d.swing("cboRDDown");
        assertTrue(enabled("cboRDUp") && enabled("cboRDDown"));
        assertEquals(42, (int) DialogDriver.onEdt(up::getItemCount));
        assertEquals("100", DialogDriver.onEdt(() -> up.getItemAt(0)));
        assertEquals(43, (int) DialogDriver.onEdt(down::getItemCount));
        d.choose("cboRDUp", 15);
        d.choose("cboRDDown", 3);
        d.focus("cboSPar");
        assertEquals(4, (int) d.field("aCur"));
        d.choose("cboSPar", 1);
        d.choose("cboRSUp", 6);
        d.choose("cboLPr", 2);
        d.choose("cboLUp", 3);
        // With chBoxRVec unchecked, rButT2 leaves the RV buttons disabled; checking the box
        // enables them.
        d.click("rButT2");
        assertFalse(enabled("rButRV1"));
        d.click("chBoxRVec");
        assertTrue(enabled("rButRV1"));
        d.click("rButRV5");
        d.focus("edtData");
        assertEquals(15, (int) d.field("aCur"));
        javax.swing.JTextField data = d.swing("edtData");
        // The text is set directly, not typed; escape below moves the focus to butFinish before
        // the key.
        DialogDriver.act(() -> data.setText("Полировать"));
        d.escape();

        // This second start reads the file the first one saved on Escape, and d now refers to the
        // new dialog.
        start();
        d.page(0);
        assertTrue(checked("rButT2") && checked("chBoxRVec") && checked("rButRV5"));
        int[] shown = {index("cboRPar"), index("cboRDUp"), index("cboRDDown"), index("cboSPar"), index("cboRSUp"),
                       index("cboLPr"), index("cboLUp")};
        // The same indices chosen on the first start come back.
        assertArrayEquals(new int[] {2, 15, 3, 1, 6, 2, 3}, shown);
        assertEquals("Полировать", d.text("edtData"));
        d.escape();
    }

    /**
     * Paints picPreview at its current size into an RGB image on the event thread, giving a
     * snapshot to compare pixel by pixel.
     */
    private BufferedImage preview() throws Exception
    {
        JComponent p = d.swing("picPreview");
        return DialogDriver.onEdt(() -> {
            BufferedImage shot = new BufferedImage(p.getWidth(), p.getHeight(), BufferedImage.TYPE_INT_RGB);
            p.paint(shot.getGraphics());
            return shot;
        });
    }

    /**
     * Returns the whole image as one row-major int array, with one row per width of entries.
     */
    private static int[] pixels(BufferedImage image)
    {
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }

    @Test
    void angleIsCheckedWrappedSteppedResetAndPreviewed() throws Exception
    {
        start();
        // Snapshot at the default angle 0.0; the reset at the end must reproduce it exactly.
        int[] level = pixels(preview());
        // A non-number shows the message box, and after OK the keyboard is back in edtAngel.
        d.type("edtAngel", "abc", "edtStep");
        assertEquals("Введите числовое значение", DialogDriver.message());
        d.backTo("edtAngel");
        d.type("edtAngel", "45", "edtStep");
        DialogDriver.waitFor(() -> "45.0".equals(d.text("edtAngel")));
        assertFalse(Arrays.equals(level, pixels(preview())));
        // Step 90: two ups give 45+90=135, then 225, which wraps to -135. One down gives -225,
        // which wraps to 135.
        d.type("edtStep", "90", "edtAngel");
        DialogDriver.waitFor(() -> "90.0".equals(d.text("edtStep")));
        d.click("picAngelUp");
        d.click("picAngelUp");
        assertEquals("-135.0", d.text("edtAngel"));
        d.click("picAngelDown");
        assertEquals("135.0", d.text("edtAngel"));
        // picBoxA2 resets the angle to 0.0, and the preview matches the first snapshot pixel for
        // pixel.
        d.click("picBoxA2");
        assertEquals("0.0", d.text("edtAngel"));
        assertArrayEquals(level, pixels(preview()));
        d.escape();
    }

    @Test
    void angleBelowMinus180IsBroughtIntoRangeByWholeTurns() throws Exception
    {
        start();
        // Pairs of typed and expected text. The range kept is from -180 up to but not including
        // 180: -540 needs one turn to reach -180, -600 needs two to reach 120, and 180 becomes
        // -180.
        String[][] cases = {{"-200", "160.0"}, {"-350", "10.0"}, {"-540", "-180.0"}, {"-600", "120.0"},
                            {"-720", "0.0"}, {"370", "10.0"}, {"180", "-180.0"}};
        for (String[] c : cases)
        {
            d.type("edtAngel", c[0], "edtStep");
            // Waiting for the focus to reach edtStep ensures the check on leaving edtAngel has run
            // before the text is read.
            DialogDriver.waitFor(() -> focused("edtStep"));
            assertEquals(c[1], d.text("edtAngel"), c[0]);
        }
        d.escape();
    }

    @Test
    void fontAndLinesPageAndColourGoIntoTheInsertedSign() throws Exception
    {
        start();
        // Both line-width edits refuse 0 and negatives with the same message and keep the focus.
        d.type("edtSLW", "0", "edtFLW");
        assertEquals("Введите число больше 0.0", DialogDriver.message());
        d.backTo("edtSLW");
        d.type("edtSLW", "0.7", "edtFLW");
        d.type("edtFLW", "-1", "edtSLW");
        assertEquals("Введите число больше 0.0", DialogDriver.message());
        d.backTo("edtFLW");
        d.type("edtFLW", "0.3", "edtSLW");
        DialogDriver.waitFor(() -> focused("edtSLW"));
        d.choose("cboFH", 3);
        d.click("rButNorm");
        d.click("butColor");
        // The open palette is taken as the first element of the selected menu path, or null when
        // no menu is open.
        JPopupMenu palette = DialogDriver.onEdt(() -> MenuSelectionManager.defaultManager().getSelectedPath().length > 0
                ? (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0] : null);
        assertNotNull(palette);
        // Item 4 of the palette gives colour 4 in the setColor line below.
        DialogDriver.act(((JMenuItem) palette.getComponent(4))::doClick);
        d.page(0);
        d.choose("cboRPar", 1);
        d.choose("cboRDUp", 0);

        // One empty console line ends the point input at the first point; the output still holds
        // the sign's creation calls.
        String out = d.pick("butFinish", "\n");
        // The font line width 0.3 is set before the colour on the same object.
        assertTrue(out.contains("bCAD: setLineWidth(1976, 0.3)\nbCAD: setColor(1976, 4)"), out);
        assertTrue(out.contains("\"Rz1600\", 7.0, 10.0, 0.0, 0.0, \"DEFAULT\""), out);
        // The sign's own line width 0.7 is applied too.
        assertTrue(out.contains("bCAD: setLineWidth(1976, 0.7)"), out);
        d.escape();
    }

    @Test
    void tabSwitchIsRefusedWhileAFieldIsWrong() throws Exception
    {
        start();
        // This point on the content pane selects page 0 once the field is valid, as the second
        // attempt shows.
        JComponent client = (JComponent) d.frame.getContentPane();
        javax.swing.JTextField step = d.swing("edtStep");
        // A real click puts the caret in edtStep through the mouse, not through
        // requestFocusInWindow.
        d.clickAt(step, 5, 5);
        DialogDriver.act(() -> step.setText("x"));
        d.handTo(client, 20, 18);
        // The wrong step text blocks the page change: the message appears and page 1 stays
        // selected.
        assertEquals("Введите числовое значение", DialogDriver.message());
        assertEquals(1, tab());
        d.backTo("edtStep");
        // After the message the entry comes back selected, so the typed 5 replaces it entirely.
        assertEquals("X", DialogDriver.onEdt(step::getSelectedText));
        d.key(java.awt.event.KeyEvent.VK_5);
        assertEquals("5", d.text("edtStep"));
        d.clickAt(step, 5, 5);
        d.handTo(client, 20, 18);
        DialogDriver.waitFor(() -> tab() == 0);
        // The second attempt switches pages without any message box.
        assertTrue(Arrays.stream(java.awt.Window.getWindows()).noneMatch(w -> w instanceof JDialog && w.isShowing()));
        d.escape();
        // The corrected step is saved as a double.
        assertTrue(Files.readString(Path.of("Roughness.ini")).contains("StepAngel=5.0"));
    }

    @Test
    void helpButtonOpensHelpFileAndEveryImageIsShown() throws Exception
    {
        // The help file is copied from two levels above the working directory into Support, where
        // the dialog looks for it.
        Files.createDirectories(Path.of("Support"));
        Files.copy(Path.of("../../Support/Roughness.chm"), Path.of("Support/Roughness.chm"), StandardCopyOption.REPLACE_EXISTING);
        start();
        // Each label must have an icon and be sized exactly to that icon.
        for (String box : new String[] {"picBoxS1", "picBoxS2", "picBoxS3", "picBoxRV1", "picBoxRV2", "picBoxRV3", "picBoxRV4",
                "picBoxRV5", "picBoxRV6", "picBoxAlign1", "picBoxAlign2", "picBoxAlign3", "picBoxFH", "picBoxFLW", "picBoxSLW",
                "picBoxItal", "picBoxNorm", "picBoxAxes", "picAngelUp", "picAngelDown", "picBoxA2"})
        {
            JLabel label = d.swing(box);
            assertNotNull(label.getIcon(), box);
            assertEquals(label.getSize(), new java.awt.Dimension(label.getIcon().getIconWidth(), label.getIcon().getIconHeight()), box);
        }
        assertNotNull(((AbstractButton) d.swing("butHelp")).getIcon());
        assertNotNull(d.frame.getIconImage());
        d.click("butHelp");
        // Clicking help shows a dialog whose title starts with "Help - Support".
        DialogDriver.waitFor(() -> Arrays.stream(java.awt.Window.getWindows()).anyMatch(
                w -> w.isShowing() && w instanceof JDialog && ((JDialog) w).getTitle().startsWith("Help - Support")));
        d.close();
    }
}
