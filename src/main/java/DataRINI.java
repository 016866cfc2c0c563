/**
 * Holds the 25 settings that ReadSaveRINI reads from and writes to a text file, one field per key,
 * each key spelled as its field.
 */
class DataRINI
{
   int Sign;
   int RPar;
   int RParUp;
   int RParDown;
   int SPar;
   int SParUp;
   int SParDown;
   int LPar;
   int LParUp;
   int LParUpDelta;
   int LParDown;
   int LParDownDelta;
   int LUp;
   int LDown;
   int RVec;
   int RVecType;
   String ShelfData;
   int Align;
   double Angel;
   double StepAngel;
   int ItalicFont;
   double FontLineWidth;
   double SignLineWidth;
   int FontHeight;
   int Color;
}
