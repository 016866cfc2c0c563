/*
 * Roughness.ini: every DataRINI field written and read back, and the files that give defaults.
 */
import org.junit.jupiter.api.Test;

import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Writes DataRINI through ReadSaveRINI and reads it back, checking both the file text and the
 * fallback to defaults.
 */
class ReadSaveRINITest
{
    /**
     * The file's text is encoded as windows-1251, so Cyrillic values are decoded with this
     * charset.
     */
    private static final Charset ANSI = Charset.forName("windows-1251");

    /**
     * Joins all 25 fields in file order into one comparable string; a null ShelfData appears as
     * "null".
     */
    private static String fields(DataRINI d)
    {
        return String.join(",", "" + d.Sign, "" + d.RPar, "" + d.RParUp, "" + d.RParDown, "" + d.SPar, "" + d.SParUp,
                "" + d.SParDown, "" + d.LPar, "" + d.LParUp, "" + d.LParUpDelta, "" + d.LParDown, "" + d.LParDownDelta,
                "" + d.LUp, "" + d.LDown, "" + d.RVec, "" + d.RVecType, d.ShelfData, "" + d.Align, "" + d.Angel,
                "" + d.StepAngel, "" + d.ItalicFont, "" + d.FontLineWidth, "" + d.SignLineWidth, "" + d.FontHeight, "" + d.Color);
    }

    /** How many of this process's open handles point at the file (Linux: /proc/self/fd). */
    private static long handlesOn(Path file) throws Exception
    {
        // The real path is resolved so that it compares equal to the targets of the fd links.
        Path real = file.toRealPath();
        try (Stream<Path> fds = Files.list(Path.of("/proc/self/fd")))
        {
            // A descriptor that closes between the listing and the read fails readSymbolicLink and
            // is counted as not matching.
            return fds.filter(fd -> { try { return Files.readSymbolicLink(fd).equals(real); } catch (Exception e) { return false; } })
                      .count();
        }
    }

    @Test
    void everyFieldRoundTripsWithCyrillicTextInWindows1251() throws Exception
    {
        DataRINI d = new DataRINI();
        d.Sign = 2; d.RPar = 3; d.RParUp = 4; d.RParDown = 5; d.SPar = 1; d.SParUp = 6; d.SParDown = 7; d.LPar = 8;
        d.LParUp = 9; d.LParUpDelta = 1; d.LParDown = 2; d.LParDownDelta = 3; d.LUp = 4; d.LDown = 5; d.RVec = 1;
        d.RVecType = 6; d.ShelfData = "Точить резцом"; d.Align = 2; d.Angel = -45.5; d.StepAngel = 15.0;
        d.ItalicFont = 0; d.FontLineWidth = 0.25; d.SignLineWidth = 0.35; d.FontHeight = 6; d.Color = 12;
        ReadSaveRINI.saveINI("rt.ini", d);
        String file = new String(Files.readAllBytes(Path.of("rt.ini")), ANSI);
        // Each field gets one CRLF-ended line, 25 in all.
        assertEquals(25, file.split("\r\n").length);
        // ShelfData is the seventeenth line, index 16, and its Cyrillic text survives the
        // encoding.
        assertEquals("ShelfData=Точить резцом", file.split("\r\n")[16]);
        assertEquals(fields(d), fields(ReadSaveRINI.readINI("rt.ini")));
        // Checked after readINI returns: no descriptor of this process may still point at the
        // file.
        assertEquals(0, handlesOn(Path.of("rt.ini")), "readINI leaves no handle open on the file");
    }

    @Test
    void missingShortWrongKeyEmptyValueOrBadNumberGivesDefaults() throws Exception
    {
        // Sign 1, RVecType 1, ShelfData null, Align 1, StepAngel 10.0, ItalicFont 1 and both
        // widths 0.5; the rest are zero.
        String defaults = "1,0,0,0,0,0,0,0,0,0,0,0,0,0,0,1,null,1,0.0,10.0,1,0.5,0.5,0,0";
        Files.deleteIfExists(Path.of("none.ini"));
        assertEquals(defaults, fields(ReadSaveRINI.readINI("none.ini")));

        // Sign and Color are changed from the defaults, so a broken file that was partly accepted
        // would show 3 or 7.
        DataRINI d = ReadSaveRINI.readINI("none.ini");
        d.Sign = 3; d.Color = 7;
        // A null ShelfData is written as "ShelfData=null", which the "empty" case replaces.
        ReadSaveRINI.saveINI("good.ini", d);
        String good = Files.readString(Path.of("good.ini"), ANSI);
        // Each variant breaks one thing: the last line dropped, a key in lower case, two lines
        // swapped, an empty text, a decimal in an int field, or a non-number in the last field.
        String[][] broken = {
                {"short", good.substring(0, good.indexOf("Color="))},
                {"key", good.replace("Sign=", "sign=")},
                {"order", good.replace("RPar=0\r\nRParUp=0", "RParUp=0\r\nRPar=0")},
                {"empty", good.replace("ShelfData=null", "ShelfData=")},
                {"decimal", good.replace("Sign=3", "Sign=3.0")},
                {"last", good.replace("Color=7", "Color=x")}};
        for (String[] b : broken)
        {
            Files.write(Path.of("bad.ini"), b[1].getBytes(ANSI));
            // Any one fault makes readINI return all defaults, not a partly read object.
            assertEquals(defaults, fields(ReadSaveRINI.readINI("bad.ini")), b[0]);
        }
    }
}
