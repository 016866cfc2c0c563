/*
 * Loads and stores the 25 DataRINI settings as a text file of key=value lines, in the fixed order
 * given by sINI. readINI reads the whole file, splits it into lines and then into key and value,
 * requires each key to match sINI at the same position, and parses each value into its field. A
 * missing file, a missing line, a wrong key or an unparsable number makes it return defaults
 * instead. readINI and defaultDataINI both fill and return the single static dINI, so callers
 * share one object. saveINI writes the lines back in the same order and format that readINI
 * expects.
 */
import com.ms.wfc.io.File;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class ReadSaveRINI 
{
   /**
    * Each readINI or defaultDataINI call overwrites this one instance and returns it, so a later
    * read also changes the object that earlier callers still hold.
    */
   private static DataRINI dINI = new DataRINI();
   /**
    * Keys in file order; index i here matches disassm3[i] in readINI and str[i] in saveINI, so
    * adding or reordering a key means changing all three places.
    */
   private static final String sINI[] = {"Sign", "RPar", "RParUp", "RParDown", "SPar", "SParUp", "SParDown",
                                         "LPar", "LParUp", "LParUpDelta", "LParDown", "LParDownDelta", "LUp", "LDown",
                                         "RVec", "RVecType", "ShelfData", "Align", "Angel", "StepAngel", "ItalicFont",
                                         "FontLineWidth", "SignLineWidth", "FontHeight", "Color"};
   
   public static DataRINI readINI(String sPathINI)
   {
	  // Per line: the raw text, the key part and the value part.
	  String[] disassm1 = new String[sINI.length];
	  String[] disassm2 = new String[sINI.length];
	  String[] disassm3 = new String[sINI.length];
	  String str = "";
	  File iniFile;
   
      if( File.exists(sPathINI) )
      {
         iniFile = File.openRead(sPathINI);
         
         str = iniFile.readStringCharsAnsi((int) iniFile.getLength());
         iniFile.close();
         
         // CR and LF are both delimiters and runs of them merge, so blank lines are skipped and
         // both CR LF and bare LF line endings work.
         StringTokenizer tokStr = new StringTokenizer(str, "\r\n");
         // Needs at least 25 non-empty lines; with fewer, nextToken throws and defaults are
         // returned, while lines past the 25th are never read.
         for(int i = 0; i < sINI.length; i++) 
            try{ disassm1[i] = tokStr.nextToken(); }catch(NoSuchElementException e){ return defaultDataINI(); }

         for(int i = 0; i < sINI.length; i++) 
         { 
            try
            {
               // Splits on '=', e.g. "StepAngel=10.0" gives key "StepAngel" and value "10.0"; text
               // after a second '=' is dropped, so a value must not contain '='.
               StringTokenizer tokStr1 = new StringTokenizer(disassm1[i], "=");
               disassm2[i] = tokStr1.nextToken();
               // Keys are case-sensitive and must appear in exactly the sINI order; a correct key
               // on the wrong line still rejects the whole file.
               if(disassm2[i].compareTo(sINI[i]) != 0 ) return defaultDataINI();
               // A line such as "Sign=" has no second token, so it also falls back to defaults.
               disassm3[i] = tokStr1.nextToken();
            }catch(NoSuchElementException e){ return defaultDataINI(); }
         }

         // If parsing fails partway, the fields already set here are overwritten by
         // defaultDataINI, so the result is never a mix of file and default values.
         try
         {
            // Integer fields reject decimals, e.g. "Sign=1.0" throws and gives defaults, while the
            // Double fields accept both "15" and "15.5".
            dINI.Sign          = Integer.valueOf (disassm3[0]);
            dINI.RPar          = Integer.valueOf (disassm3[1]);
            dINI.RParUp        = Integer.valueOf (disassm3[2]);
            dINI.RParDown      = Integer.valueOf (disassm3[3]);
            dINI.SPar          = Integer.valueOf (disassm3[4]);
            dINI.SParUp        = Integer.valueOf (disassm3[5]);
            dINI.SParDown      = Integer.valueOf (disassm3[6]);
            dINI.LPar          = Integer.valueOf (disassm3[7]);
            dINI.LParUp        = Integer.valueOf (disassm3[8]);
            dINI.LParUpDelta   = Integer.valueOf (disassm3[9]);
            dINI.LParDown      = Integer.valueOf (disassm3[10]);
            dINI.LParDownDelta = Integer.valueOf (disassm3[11]);
            dINI.LUp           = Integer.valueOf (disassm3[12]);
            dINI.LDown         = Integer.valueOf (disassm3[13]);
            dINI.RVec          = Integer.valueOf (disassm3[14]);
            dINI.RVecType      = Integer.valueOf (disassm3[15]);
            // Kept as raw text with no parsing.
            dINI.ShelfData     = disassm3[16];
            dINI.Align         = Integer.valueOf (disassm3[17]);
            dINI.Angel         = Double.valueOf  (disassm3[18]);
            dINI.StepAngel     = Double.valueOf  (disassm3[19]);
            dINI.ItalicFont    = Integer.valueOf (disassm3[20]);
            dINI.FontLineWidth = Double.valueOf  (disassm3[21]);
            dINI.SignLineWidth = Double.valueOf  (disassm3[22]);
            dINI.FontHeight    = Integer.valueOf (disassm3[23]);
            dINI.Color         = Integer.valueOf (disassm3[24]);
         }catch (NumberFormatException e){ return defaultDataINI(); }
      }  
      else return defaultDataINI();
         
      // Reached only after all 25 values have parsed.
      return dINI;
   }

   /**
    * Resets every field of the shared dINI, including any that a failed read had already set, and
    * returns it.
    */
   private static DataRINI defaultDataINI()
   {
      dINI.Sign          = 1;
      dINI.RPar          = 0;
      dINI.RParUp        = 0;
      dINI.RParDown      = 0;
      dINI.SPar          = 0;
      dINI.SParUp        = 0;
      dINI.SParDown      = 0;
      dINI.LPar          = 0;
      dINI.LParUp        = 0;
      dINI.LParUpDelta   = 0;
      dINI.LParDown      = 0;
      dINI.LParDownDelta = 0;
      dINI.LUp           = 0;
      dINI.LDown         = 0;
      dINI.RVec          = 0;
      dINI.RVecType      = 1;
      // This is the four-character text "null", not a null reference, so saveINI writes
      // "ShelfData=null" and a later read gets the same string back.
      dINI.ShelfData     = "null";
      dINI.Align         = 1;
      dINI.Angel         = 0.0;
      dINI.StepAngel     = 10.0;
      dINI.ItalicFont    = 1;
      dINI.FontLineWidth = 0.5;
      dINI.SignLineWidth = 0.5;
      dINI.FontHeight    = 0;
      dINI.Color         = 0;

      return dINI;
   }

   /**
    * The dINI parameter hides the static field, so this writes the caller's object and leaves the
    * shared one as it is.
    */
   public static void saveINI(String sPathINI, DataRINI dINI)
   {
      String str[] = new String[sINI.length];
      String sAllData = "";
      File iniFile;
      
      try
      {
         // Each line is key=value with the key taken from sINI, e.g. a Sign of 1 becomes "Sign=1",
         // the form that readINI splits on '='.
         str[0]  = sINI[0]  + "=" + new Integer(dINI.Sign         ).toString();
         str[1]  = sINI[1]  + "=" + new Integer(dINI.RPar         ).toString();
         str[2]  = sINI[2]  + "=" + new Integer(dINI.RParUp       ).toString();
         str[3]  = sINI[3]  + "=" + new Integer(dINI.RParDown     ).toString();
         str[4]  = sINI[4]  + "=" + new Integer(dINI.SPar         ).toString();
         str[5]  = sINI[5]  + "=" + new Integer(dINI.SParUp       ).toString();
         str[6]  = sINI[6]  + "=" + new Integer(dINI.SParDown     ).toString();
         str[7]  = sINI[7]  + "=" + new Integer(dINI.LPar         ).toString();
         str[8]  = sINI[8]  + "=" + new Integer(dINI.LParUp       ).toString();
         str[9]  = sINI[9]  + "=" + new Integer(dINI.LParUpDelta  ).toString();
         str[10] = sINI[10] + "=" + new Integer(dINI.LParDown     ).toString();
         str[11] = sINI[11] + "=" + new Integer(dINI.LParDownDelta).toString();
         str[12] = sINI[12] + "=" + new Integer(dINI.LUp          ).toString();
         str[13] = sINI[13] + "=" + new Integer(dINI.LDown        ).toString();
         str[14] = sINI[14] + "=" + new Integer(dINI.RVec         ).toString();
         str[15] = sINI[15] + "=" + new Integer(dINI.RVecType     ).toString();
         // Written unchanged; an empty ShelfData gives "ShelfData=", which readINI treats as a bad
         // line and answers with defaults.
         str[16] = sINI[16] + "=" + dINI.ShelfData;
         str[17] = sINI[17] + "=" + new Integer(dINI.Align        ).toString();
         // Double.toString keeps a decimal point, e.g. 10.0 becomes "10.0", which Double.valueOf
         // reads back.
         str[18] = sINI[18] + "=" + new Double (dINI.Angel        ).toString();
         str[19] = sINI[19] + "=" + new Double (dINI.StepAngel    ).toString();
         str[20] = sINI[20] + "=" + new Integer(dINI.ItalicFont   ).toString();
         str[21] = sINI[21] + "=" + new Double (dINI.FontLineWidth).toString();
         str[22] = sINI[22] + "=" + new Double (dINI.SignLineWidth).toString();
         str[23] = sINI[23] + "=" + new Integer(dINI.FontHeight    ).toString();
         str[24] = sINI[24] + "=" + new Integer(dINI.Color         ).toString();
         
         // file mode 2
         iniFile = new File(sPathINI, 2);
         // Every line, the last one included, ends in CR LF; the tokenizer in readINI ignores the
         // trailing break.
         for(int i = 0; i < sINI.length; i++) sAllData += str[i] + "\r\n"; 
         iniFile.writeStringCharsAnsi(sAllData);
         iniFile.close();
      }catch (NumberFormatException e){}
   }
   
}
