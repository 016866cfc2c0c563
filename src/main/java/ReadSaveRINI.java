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
    * Keys in file order; index i here matches values[i] in readINI and str[i] in saveINI, so
    * adding or reordering a key means changing all three places.
    */
   private static final String sINI[] = {"Sign", "RPar", "RParUp", "RParDown", "SPar", "SParUp", "SParDown",
                                         "LPar", "LParUp", "LParUpDelta", "LParDown", "LParDownDelta", "LUp", "LDown",
                                         "RVec", "RVecType", "ShelfData", "Align", "Angel", "StepAngel", "ItalicFont",
                                         "FontLineWidth", "SignLineWidth", "FontHeight", "Color"};
   
   public static DataRINI readINI(String sPathINI)
   {
	  // Per line: the raw text, the key part and the value part.
	  String[] lines = new String[sINI.length];
	  String[] keys = new String[sINI.length];
	  String[] values = new String[sINI.length];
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
            try{ lines[i] = tokStr.nextToken(); }catch(NoSuchElementException e){ return defaultDataINI(); }

         for(int i = 0; i < sINI.length; i++) 
         { 
            try
            {
               // Splits on '=', e.g. "StepAngel=10.0" gives key "StepAngel" and value "10.0"; text
               // after a second '=' is dropped, so a value must not contain '='.
               StringTokenizer tokStr1 = new StringTokenizer(lines[i], "=");
               keys[i] = tokStr1.nextToken();
               // Keys are case-sensitive and must appear in exactly the sINI order; a correct key
               // on the wrong line still rejects the whole file.
               if(keys[i].compareTo(sINI[i]) != 0 ) return defaultDataINI();
               // A line such as "Sign=" has no second token, so it also falls back to defaults.
               values[i] = tokStr1.nextToken();
            }catch(NoSuchElementException e){ return defaultDataINI(); }
         }

         // If parsing fails partway, the fields already set here are overwritten by
         // defaultDataINI, so the result is never a mix of file and default values.
         try
         {
            // Integer fields reject decimals, e.g. "Sign=1.0" throws and gives defaults, while the
            // Double fields accept both "15" and "15.5".
            dINI.Sign          = Integer.valueOf (values[0]);
            dINI.RPar          = Integer.valueOf (values[1]);
            dINI.RParUp        = Integer.valueOf (values[2]);
            dINI.RParDown      = Integer.valueOf (values[3]);
            dINI.SPar          = Integer.valueOf (values[4]);
            dINI.SParUp        = Integer.valueOf (values[5]);
            dINI.SParDown      = Integer.valueOf (values[6]);
            dINI.LPar          = Integer.valueOf (values[7]);
            dINI.LParUp        = Integer.valueOf (values[8]);
            dINI.LParUpDelta   = Integer.valueOf (values[9]);
            dINI.LParDown      = Integer.valueOf (values[10]);
            dINI.LParDownDelta = Integer.valueOf (values[11]);
            dINI.LUp           = Integer.valueOf (values[12]);
            dINI.LDown         = Integer.valueOf (values[13]);
            dINI.RVec          = Integer.valueOf (values[14]);
            dINI.RVecType      = Integer.valueOf (values[15]);
            // Kept as raw text with no parsing.
            dINI.ShelfData     = values[16];
            dINI.Align         = Integer.valueOf (values[17]);
            dINI.Angel         = Double.valueOf  (values[18]);
            dINI.StepAngel     = Double.valueOf  (values[19]);
            dINI.ItalicFont    = Integer.valueOf (values[20]);
            dINI.FontLineWidth = Double.valueOf  (values[21]);
            dINI.SignLineWidth = Double.valueOf  (values[22]);
            dINI.FontHeight    = Integer.valueOf (values[23]);
            dINI.Color         = Integer.valueOf (values[24]);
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
         str[0]  = sINI[0]  + "=" + Integer.toString(dINI.Sign         );
         str[1]  = sINI[1]  + "=" + Integer.toString(dINI.RPar         );
         str[2]  = sINI[2]  + "=" + Integer.toString(dINI.RParUp       );
         str[3]  = sINI[3]  + "=" + Integer.toString(dINI.RParDown     );
         str[4]  = sINI[4]  + "=" + Integer.toString(dINI.SPar         );
         str[5]  = sINI[5]  + "=" + Integer.toString(dINI.SParUp       );
         str[6]  = sINI[6]  + "=" + Integer.toString(dINI.SParDown     );
         str[7]  = sINI[7]  + "=" + Integer.toString(dINI.LPar         );
         str[8]  = sINI[8]  + "=" + Integer.toString(dINI.LParUp       );
         str[9]  = sINI[9]  + "=" + Integer.toString(dINI.LParUpDelta  );
         str[10] = sINI[10] + "=" + Integer.toString(dINI.LParDown     );
         str[11] = sINI[11] + "=" + Integer.toString(dINI.LParDownDelta);
         str[12] = sINI[12] + "=" + Integer.toString(dINI.LUp          );
         str[13] = sINI[13] + "=" + Integer.toString(dINI.LDown        );
         str[14] = sINI[14] + "=" + Integer.toString(dINI.RVec         );
         str[15] = sINI[15] + "=" + Integer.toString(dINI.RVecType     );
         // Written unchanged; an empty ShelfData gives "ShelfData=", which readINI treats as a bad
         // line and answers with defaults.
         str[16] = sINI[16] + "=" + dINI.ShelfData;
         str[17] = sINI[17] + "=" + Integer.toString(dINI.Align        );
         // Double.toString keeps a decimal point, e.g. 10.0 becomes "10.0", which Double.valueOf
         // reads back.
         str[18] = sINI[18] + "=" + Double.toString (dINI.Angel        );
         str[19] = sINI[19] + "=" + Double.toString (dINI.StepAngel    );
         str[20] = sINI[20] + "=" + Integer.toString(dINI.ItalicFont   );
         str[21] = sINI[21] + "=" + Double.toString (dINI.FontLineWidth);
         str[22] = sINI[22] + "=" + Double.toString (dINI.SignLineWidth);
         str[23] = sINI[23] + "=" + Integer.toString(dINI.FontHeight    );
         str[24] = sINI[24] + "=" + Integer.toString(dINI.Color         );
         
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
