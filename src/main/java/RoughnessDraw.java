/*
 * Builds a surface-roughness sign as CAD entities through methods inherited from bCAD, then lets
 * the user place it. drawRoughnessSign stacks text rows downward from a local origin. It keeps
 * each row's entity id in one Vector and that row's width in a parallel Vector, so the rows can be
 * aligned. It then sizes the tick polyline to the widest row and may add a bar, a circle, or a
 * leader shelf with extra annotations. Small helpers draw the direction marks and wrap id lists
 * into groups. The fields anchor and radAngle carry the tick's apex and the rotation angle from
 * the drawing step into the placement step.
 */
import java.util.Vector;

public class RoughnessDraw extends bCAD 
{

/**
 * Roughness values, read at RParUp+rPar and at RParDown+rPar-1. rPar is 12 unless RPar is 1 or 3,
 * so RPar 2 with RParUp 0 gives a row reading "100" with no prefix, while Rz with RParUp 0 reads
 * "Rz1600".
 */
private String[] rValues = {"1600","1250","1000","800","630","500","400","320","250","200","160","125","100","80","63","50","40","32","25","20","16","12.5","10.0","8.0","6.3","5.0","4.0","3.2","2.5","2.0","1.6","1.25","1.00","0.80","0.63","0.50","0.40","0.32","0.25","0.20","0.16","0.125","0.100","0.080","0.063","0.050","0.040","0.032","0.025","0.020","0.016","0.012","0.010","0.008"}; 
/**
 * Step values, read at SParUp for the upper row and at SParDown-1 for the lower row, so SParDown 0
 * means there is no lower row.
 */
private String[] sValues = {"12.5","10.0","8.0","6.3","5.0","4.0","3.2","2.5","2.0","1.6","1.25","1.00","0.80","0.63","0.50","0.40","0.32","0.25","0.20","0.160","0.125","0.100","0.080","0.063","0.050","0.040","0.032","0.025","0.020","0.0160","0.0125","0.0100","0.0080","0.0060","0.0050","0.0040","0.0030","0.0020"};
/**
 * Base lengths: the small number of the t row reads LPar-1, the large one LParUp+1, and the lower
 * row reads LParDown with no offset.
 */
private String[] lengthValues = {"5","10","15","20","25","30","40","50","60","70","80","90"};
/**
 * Read at code-1: codes 1 to 3 are drawn small and raised, 4 to 6 small on the baseline, and 7 to
 * 9 at full size with "\\2" prefixed.
 */
private String[] deltaLabels ={"+10%","+20%","+30%","-10%","-20%","-30%","10%","20%","30%"};
/**
 * Values listed on the leader shelf, read at LUp-1 and LDown-1.
 */
private String[] cutoffLabels =  {"25.0","8.00","2.50","0.80","0.25","0.08","0.03","0.01"};

/**
 * The sign uses entry FontHeight+2 and the text uses entry FontHeight+1, so FontHeight must stay
 * within -1..6. For example, FontHeight 0 gives text 2.5 and sign height 3.5.
 */
private double[] fontHeights = {1.8,2.5,3.5,5.0,7.0,10.0,14.0,20.0,28.6}; 

/**
 * Set from rini.Angel before the group is rotated by its negative; as a field, it keeps its value
 * between calls on the same object.
 */
private double radAngle = 0;
/**
 * Apex of the tick, used as the base point for scaling and rotation and then moved to each picked
 * insertion point. Only the first three slots are written.
 */
private double anchor[] = new double[4];


public RoughnessDraw()
{
}

// построение вспомогательного знака из трёх линий. d - высота знака. h - размер шрифта. ang - угол наклона
private int drawPlusMinus(long module, double[] pt0, double d, double h, double ang)
	{             
	// Draws three short lines and returns the id of the group that holds them; the first line
	// starts h*0.1 right of pt0 and a third of d up. k is the horizontal shift per unit of height,
	// so ang 0 gives no slant.
	int [] group = new int[3];
  double[] pt1 = {pt0[0]+h*0.1,pt0[1],pt0[2]};
  double[] from = new double[3];
  double[] to = new double[3];
  double k = Math.tan(ang);
  
  // горизонтальная линия
  from[0] = pt1[0];
  from[1] = to[1] = pt1[1]+(d-0*h)/3;
  from[2] = to[2] = pt1[2];
  to[0] = pt1[0]+h/2;
  group[0] = createLine(module,from,to);
  // вторая линия
  from[1] = to[1] = pt1[1]+(d-0*h)/3 + h/4 + h/7;
  // The second line is lifted h/4+h/7 above the first (about 0.98 for h 2.5) and shifted by that
  // lift times k, so it leans with italic text.
  from[0] = pt1[0] + (h/4 + h/7)*k;
  to[0] = pt1[0]+h/2 + (h/4 + h/7)*k;
  group[1] = createLine(module, from, to);
  // диаганальная линия
  from[1] = pt1[1] + (d-0*h)/3 + h/7;
  to[1] = pt1[1] + (d-0*h)/3 + 8*h/14;
  from[0] = pt1[0] + h/4 + h/7 * k;
  to[0] = pt1[0] + h/4 + 8*h/14 *k;
  group[2] = createLine(module,from,to);
  return makeGroup(module, group);
	}

private double textLength_N(long module, String strText, String font, double height)
	{
	// Measures at ten times the requested height, then scales the width down by ten. The result
	// matches the width at the given height when width grows in proportion to height: a width of
	// 12 at height 25 is reported as 1.2 at height 2.5.
	double l = textLength(module, strText, font, height*10);
	return l/10;
	} 

/**
 * Turns the Vector of ids collected while drawing into an int[] for the inherited makeGroup. Each
 * element is parsed from its toString through Float, which works for the Integer ids added here.
 * Calls that pass an int[] go to the inherited overload directly.
 */
private int makeGroup(long module, Vector data)
	{
	int [] group = new int [data.size()];
	for (int i = 0; i<data.size();i++)
	  group[i] = Float.valueOf(data.elementAt(i).toString()).intValue();
	return bCAD.makeGroup(module,group);
	}

/**
 * Draws an inverted T centred in a band of height d: a horizontal line of length h at d/2-h/2
 * above pt, and a vertical line of length h rising from its midpoint. With d 3.5 and h 2.5, the
 * base sits 0.5 up and the stem stands at x+1.25, reaching 3.0.
 */
private int drawOrtogonal(long module, double[] pt, double d, double h)
	{             
	int [] group = new int[2];
  double[] from = {pt[0], pt[1]+d/2-h/2,pt[2]};
  double[] to = {pt[0]+h,pt[1]+d/2-h/2,pt[2]};
  // горизонтальная
  group[0] = createLine(module,from,to);
  // вертикальная
  from[0] = to[0] -= h/2;
  to[1] += h;
  group[1] = createLine(module,from,to);
  return makeGroup(module, group);
	}

private double max(Vector data)
	{             
	// Starting from 0 makes an empty Vector return 0 and keeps the result from going below 0.
	// Every element is parsed from its toString.
	double max = 0;
	for (int i = 0; i<data.size();i++)
	  if (max < Double.valueOf(data.elementAt(i).toString()).doubleValue()) 
	   max =Double.valueOf(data.elementAt(i).toString()).doubleValue();
	return max;
	}


// версия модуля

public long getVersion()
	{

	return 429396249;
	}


/**
 * Draws the whole sign from rini, lets the user place it, and returns the id of the top-level
 * group. Rows go downward from bAt, one symbolHeight apart. Each text row puts an id into data and
 * its width into widthArray at the same index, and the alignment loop depends on that pairing.
 */
public int drawRoughnessSign(long module, DataRINI rini)
	{
	// Paired with fetchEditor at the end, which runs on both the placed and the cancelled path.
	holdEditor(module);	
	
  int[] group ;
	int pathId;
	Vector groupData = new Vector();
	Vector data = new Vector();
	Vector widthArray = new Vector();
	// Offset into rValues that skips the first 12 entries; it is reset to 0 for Rz and Rmax.
	int rPar = 12;
	double slant = 0;

	// FontHeight picks adjacent entries, so the sign is one size step taller than its text.
	double symbolHeight = fontHeights[rini.FontHeight+2];
	double textHeight = fontHeights[rini.FontHeight+1];
	double lineWidth = rini.FontLineWidth;

  // The local origin is 0,0,0. bAt[1] is lowered by symbolHeight for each new row, so after the
  // rows it holds the lowest row's baseline.
  double[] bAt = new double[3];
  double[] pt1 = new double[3];
  double[] pt2 = new double[3];
	double maxTextWidth;

  String text = "";
	String strText ="";

  // A 15 degree slant in radians, passed as the slant of the rows and the shelf texts; the M, C
  // and R marks pass 0 instead.
  if (rini.ItalicFont == 1) slant = 0.2617993877991494 ;    // 15 градусов;

	setLinePattern(module, "Solid");	
	setLineWidth(module, lineWidth);
  setColor(module,rini.Color);
	// ресуюем параметр шероховатости (верхнее значение)
	if (rini.RPar != 0)
		{ 
		if (rini.RPar == 1) {text = "Rz";rPar=0;}
		if (rini.RPar == 3) {text="Rmax";rPar=0;}
    pathId = createText2D(module,bAt,text+rValues[rini.RParUp+rPar],textHeight,symbolHeight,0,slant,"DEFAULT");
    data.addElement(pathId);
    widthArray.addElement(textLength_N(module,text+rValues[rini.RParUp+rPar],"DEFAULT",textHeight));
		// ресуем параметр шероховатости (нижнее значение, если нужно)
			if (rini.RParDown > 0)
				{ 
				bAt[1] -= symbolHeight;
	      // RParDown is 1-based within the same shifted table, so Rz with RParDown 1 gives a lower
	      // row reading rValues[0].
	      pathId = createText2D(module,bAt,rValues[rini.RParDown+rPar-1],textHeight,symbolHeight,0,slant,"DEFAULT");
	      data.addElement(pathId);
        widthArray.addElement(textLength_N(module,rValues[rini.RParDown+rPar-1],"DEFAULT",textHeight));
				}
		}

  // ресуем шаг неровностей
  if (rini.SPar != 0)
		{ 
		if (rini.SPar == 1) text = "Sm";
		if (rini.SPar == 2) text = "S";
    // The step row always moves down one row first, so without a roughness row the first row sits
    // at -symbolHeight rather than at the origin.
    bAt[1] -= symbolHeight;
    pathId = createText2D(module,bAt,text+sValues[rini.SParUp],textHeight,symbolHeight,0,slant,"DEFAULT");
    data.addElement(pathId);
    widthArray.addElement(textLength_N(module,text+sValues[rini.SParUp],"DEFAULT",textHeight));

		// ресуем шаг неровностей (нижнее значение, если нужно)
			if (rini.SParDown > 0)
				{ 
				bAt[1] -= symbolHeight;
	      pathId = createText2D(module,bAt,sValues[rini.SParDown-1],textHeight,symbolHeight,0,slant,"DEFAULT");
	      data.addElement(pathId);
        widthArray.addElement(textLength_N(module,sValues[rini.SParDown-1],"DEFAULT",textHeight));
				}
		}


  // ресуем базовую длину
  if (rini.LPar != 0)
		{ 
		bAt[1] -= symbolHeight;
		groupData.removeAllElements();
		// The t row is built piece by piece at pt1 and collected in groupData, so it aligns as one
		// unit.
		pt1[0]=bAt[0];pt1[1]=bAt[1];pt1[2]=bAt[2];
      // рисуем текст "t"
			text = "t";
			pathId = createText2D(module,pt1,text,textHeight,symbolHeight,0,slant,"DEFAULT");
			maxTextWidth = textLength_N(module,text,"DEFAULT",textHeight);
		  groupData.addElement(pathId);
      // рисуем базовую длину L (меньший размер)
			pt1[0]=bAt[0]+maxTextWidth;
			strText = lengthValues[rini.LPar-1];
			// The small length is drawn at 0.7 of full size. Each piece after it adds its own
			// width plus a gap of 0.1*textHeight, which is 0.25 for text 2.5.
			pathId = createText2D(module,pt1,strText,textHeight*.7,symbolHeight*.7,0,slant,"DEFAULT");
			maxTextWidth+= textLength_N(module,strText,"DEFAULT",textHeight*.7) + 0.1*textHeight;
		  groupData.addElement(pathId);
      // рисуем базовую длину L (большший размер)
			strText = lengthValues[rini.LParUp+1];
			pt1[0] = bAt[0]+maxTextWidth;
			pathId = createText2D(module,pt1,strText,textHeight,symbolHeight,0,slant,"DEFAULT");
			maxTextWidth+= textLength_N(module,strText,"DEFAULT",textHeight) + 0.1*textHeight;
		  groupData.addElement(pathId);
			pt1[0] = bAt[0] + maxTextWidth;
			if (rini.LParUpDelta > 0)
				{   // в обозначении допусков
					if (rini.LParUpDelta > 0 && rini.LParUpDelta < 4)
	  			{   // в процентах от номинального размера
							pt1[0] = bAt[0]+maxTextWidth;
							// Codes 1 to 3 are raised by 0.3*symbolHeight.
							pt1[1] = bAt[1]+0.3*symbolHeight;
							strText = deltaLabels[rini.LParUpDelta-1];
		    		  pathId = createText2D(module,pt1,strText,textHeight*.7,symbolHeight*.7,0,slant,"DEFAULT");
		    		  maxTextWidth += textLength_N(module,strText,"DEFAULT",textHeight*.7);
		    		  groupData.addElement(pathId);
						}
						else if (rini.LParUpDelta > 3 && rini.LParUpDelta < 7)
	  			{   // дополнительные пределы размера
							// Codes 4 to 6 stay on the row's baseline, because pt1[1] still equals
							// bAt[1] here.
							pt1[0] = bAt[0]+maxTextWidth;
							strText = deltaLabels[rini.LParUpDelta-1];
		    		  pathId = createText2D(module,pt1,strText,textHeight*.7,symbolHeight*.7,0,slant,"DEFAULT");
		    		  maxTextWidth += textLength_N(module,strText,"DEFAULT",textHeight*.7);
		    		  groupData.addElement(pathId);
						}
						else 
				{
						pt1[0] = bAt[0]+maxTextWidth;
						pt1[1] = bAt[1];
						// Codes 7 to 9 are drawn at full size on the baseline with "\\2" prefixed.
						strText = "\\2" + deltaLabels[rini.LParUpDelta-1];
		  		  pathId = createText2D(module,pt1,strText,textHeight,symbolHeight,0,slant,"DEFAULT");
						maxTextWidth += textLength_N(module,strText,"DEFAULT",textHeight);
	  			  groupData.addElement(pathId);
					}
				}
			// The row enters data as a single group id, with its accumulated width as the matching
			// widthArray entry.
			data.addElement(makeGroup(module,groupData));
			widthArray.addElement(maxTextWidth);
			if (rini.LParDown > 0)
	  	{   // нижснее значение длины
		  	// The lower length row reads lengthValues[LParDown] directly, then takes the same
		  	// delta codes as the upper row.
		  	bAt[1] -= symbolHeight;
					pt1[1] = bAt[1];
					pt1[0] = bAt[0];
					maxTextWidth = 0;
					groupData.removeAllElements();
					strText = lengthValues[rini.LParDown];
		  		pathId = createText2D(module,pt1,strText,textHeight,symbolHeight,0,slant,"DEFAULT");
					maxTextWidth += textLength_N(module,strText,"DEFAULT",textHeight) + 0.1*textHeight;
		  	  groupData.addElement(pathId);
					pt1[0] = bAt[0] + maxTextWidth;
				 	if (rini.LParDownDelta > 0)
				{   // в обозначении допусков
					if (rini.LParDownDelta > 0 && rini.LParDownDelta < 4)
	  			{   // в процентах от номинального размера
							pt1[0] = bAt[0]+maxTextWidth;
							pt1[1] = bAt[1]+0.3*symbolHeight;
							strText = deltaLabels[rini.LParDownDelta-1];
		    		  pathId = createText2D(module,pt1,strText,textHeight*.7,symbolHeight*.7,0,slant,"DEFAULT");
		    		  maxTextWidth += textLength_N(module,strText,"DEFAULT",textHeight*.7);
		    		  groupData.addElement(pathId);
						}
						else if (rini.LParDownDelta > 3 && rini.LParDownDelta < 7)
	  			{   // дополнительные пределы размера
							pt1[0] = bAt[0]+maxTextWidth;
							strText = deltaLabels[rini.LParDownDelta-1];
		    		  pathId = createText2D(module,pt1,strText,textHeight*.7,symbolHeight*.7,0,slant,"DEFAULT");
		    		  maxTextWidth += textLength_N(module,strText,"DEFAULT",textHeight*.7);
		    		  groupData.addElement(pathId);
						}
						else 
						{
							pt1[0] = bAt[0]+maxTextWidth;
							pt1[1] = bAt[1];
							strText = "\\2" + deltaLabels[rini.LParDownDelta-1];
		  		  	pathId = createText2D(module,pt1,strText,textHeight,symbolHeight,0,slant,"DEFAULT");
							maxTextWidth += textLength_N(module,strText,"DEFAULT",textHeight);
		  				groupData.addElement(pathId);
						}
					}
				data.addElement(makeGroup(module,groupData));
				widthArray.addElement(maxTextWidth);
		}
	}

// находим максимальное значение ширины текста
maxTextWidth = max(widthArray);

// выравниваем в горизонтали в соответствии с заданным значением
pt1[0]=bAt[0];
pt1[1]=bAt[1];
pt1[2]=bAt[2];
group = new int[1];
// Align 1 or below leaves rows left-aligned at bAt[0]. Align 3 moves each row right by the full
// spare width, and any other value above 1 moves it by half. For rows 10 and 6 wide, the narrow
// row shifts by 4 or by 2. The move is from bAt to pt1, which differ only in x.
if (rini.Align >1)
	{
	if (rini.Align == 3)
		for (int i=0;i<data.size();i++)
			{
			pt1[0] = bAt[0]+maxTextWidth - Double.valueOf(widthArray.elementAt(i).toString()).doubleValue();
		  group[0] = Integer.valueOf(data.elementAt(i).toString()).intValue();	
			translate(module,group,false,bAt,pt1);
			}
	else
		for (int i=0;i<data.size();i++)
			{
			pt1[0] = bAt[0]+(maxTextWidth - Double.valueOf(widthArray.elementAt(i).toString()).doubleValue())/2;
		  group[0] = Integer.valueOf(data.elementAt(i).toString()).intValue();	
			translate(module,group,false,bAt,pt1);
			}
	}

// рисуем знак шероховатости в соответствии с заданными параметрами
  double k =0;
	// k is the long leg's length in symbolHeight units and grows with the depth of the text. With
	// symbolHeight 3.5 and the lowest row at -7, k = 0.9*7/3.5 = 1.8. Below -3*symbolHeight, k is
	// 3, and it never drops under 1.5.
	if (bAt[1]<-3*symbolHeight) k=3;
	else k=-0.9*bAt[1]/symbolHeight;
	if (k < 1.5) k=1.5;
	// tan(PI/6), about 0.577, is each leg's horizontal run per unit of height. deltaX sets the
	// tick's start from the widest row, minus two symbol-height runs, plus a margin of
	// 0.3*textHeight.
	double deltaX = maxTextWidth-2*symbolHeight*(Math.tan(Math.PI/6))+0.3*textHeight;
	double deltaY = 2*symbolHeight*Math.tan(Math.PI/6);
  // Шероховатость с ответвлением направо вверх
  double[] triRightUp = new double[9];
  // Three points, each given as x,y,z. The short leg starts at the lowest row's baseline and drops
  // symbolHeight to the apex. The long leg then climbs k*symbolHeight and ends (k-1)*symbolHeight
  // above that baseline. Its x first holds only the run and becomes absolute once the apex x is
  // added below.
  triRightUp[0] = bAt[0]+deltaX; 
  triRightUp[1] = bAt[1]; 
  triRightUp[2] = bAt[2];
  triRightUp[3] = bAt[0]+deltaX+symbolHeight*(Math.tan(Math.PI/6)); 
  triRightUp[4] = bAt[1]-symbolHeight; 
  triRightUp[5] = bAt[2];
  triRightUp[6] = k*symbolHeight*(Math.tan(Math.PI/6)); 
  triRightUp[7] = bAt[1]+(k-1)*symbolHeight;
  triRightUp[8] = bAt[2];
  triRightUp[6] += triRightUp[3];
  double[] triRightDown = new double[9];
  // A mirror of the tick above, opening downward: the short leg starts at symbolHeight, the apex
  // is at 2*symbolHeight, and the long leg ends at (2-k)*symbolHeight. Its start x uses deltaY.
  triRightDown[0] = bAt[0]+deltaY;
  triRightDown[1] = symbolHeight;
  triRightDown[2] = bAt[2];
  triRightDown[3] = bAt[0]+deltaY-symbolHeight*(Math.tan(Math.PI/6)); 
  triRightDown[4] = 2*symbolHeight; 
  triRightDown[5] = bAt[2];
  triRightDown[6] = -k*symbolHeight*(Math.tan(Math.PI/6)); 
  triRightDown[7] = -k*symbolHeight + 2*symbolHeight;
  triRightDown[8] = bAt[2];
  triRightDown[6] += triRightDown[3];
  setLineWidth(module,rini.SignLineWidth);
	  // The plain sign is drawn when there is no leader content: LUp and RVec are 0 and ShelfData
	  // holds the text "null".
	  if (rini.LUp ==0 && rini.RVec == 0 && rini.ShelfData.compareTo("null") == 0)
	  	{
	   // Angel in 120..180 (180 excluded) or in -180..-90 selects the downward variant; every
	   // other angle uses the upward one.
	   if (((rini.Angel >= 120) & (rini.Angel < 180)) |((rini.Angel >= -180) & (rini.Angel <= -90)))
	   	{
	    pathId = createPLine(module, triRightDown);
	    data.addElement(pathId);
			// рисуем удлиннительную полку если нужно
			if (rini.Sign ==2)
				{
        pt1[0] = triRightDown[0];
        pt1[1] = pt2[1] = triRightDown[1];
        pt1[2] = pt2[2] = triRightDown[2];
        pt2[0] = triRightDown[0]-2*symbolHeight*(Math.tan(Math.PI/6));
			  group[0] = createLine(module,pt1,pt2);
			  data.addElement(group[0]);
				}	
			// рисуем окружность если нужно
			if (rini.Sign ==3)
				{
        // R works out to exactly symbolHeight/3, about 1.167 for 3.5. The centre sits
        // symbolHeight-R from the apex inside the V, so the circle just reaches the short leg's
        // start height.
        double R = 1.5*symbolHeight/Math.cos(Math.PI/6)*Math.pow((Math.tan(Math.PI/6)),3);
        pt1[0] = triRightDown[3];
        pt1[1] = triRightDown[4]-symbolHeight+R;
        pt1[2] = triRightDown[5];
			  group[0] = createCircleA(module,pt1,R);
			  data.addElement(group[0]);
				}
		   // The apex becomes the anchor for rotation and for the first placement move.
		   anchor[0] = triRightDown[3];
		   anchor[1] = triRightDown[4];
		   anchor[2] = triRightDown[5];
	   	}
	    else
	    {
        pathId = createPLine(module, triRightUp);
        data.addElement(pathId);
			// рисуем удлиннительную полку если нужно
			if (rini.Sign ==2)
				{
        pt1[0] = triRightUp[0];
        pt1[1] = pt2[1] = triRightUp[1];
        pt1[2] = pt2[2] = triRightUp[2];
        pt2[0] = triRightUp[0]+2*symbolHeight*(Math.tan(Math.PI/6));
			  group[0] = createLine(module,pt1,pt2);
			  data.addElement(group[0]);
				}	
			// рисуем окружность если нужно
			if (rini.Sign ==3)
				{
        double R = 1.5*symbolHeight/Math.cos(Math.PI/6)*Math.pow((Math.tan(Math.PI/6)),3);
        pt1[0] = triRightUp[3];
        pt1[1] = triRightUp[4]+symbolHeight-R;
        pt1[2] = triRightUp[5];
			  group[0] = createCircleA(module,pt1,R);
			  data.addElement(group[0]);
				}
		   anchor[0] = triRightUp[3];
		   anchor[1] = triRightUp[4];
		   anchor[2] = triRightUp[5];
	    }
	     // угол поворота знака шероховатости относительно вершины
	    if ((rini.Angel > -90) & (rini.Angel < -60)) radAngle = 0;
	      else
	    if ((rini.Angel > 90) & (rini.Angel < 120)) radAngle = 0;
	      else
	    if ((rini.Angel >= -60) & (rini.Angel <= 90)) radAngle = -rini.Angel*Math.PI/180;
	      else
	    if ((rini.Angel >= 120) & (rini.Angel <= 180)) radAngle = -(rini.Angel-180)*Math.PI/180;
	      else
	    if ((rini.Angel > -180) & (rini.Angel <= -90)) radAngle = -(180+rini.Angel)*Math.PI/180;
	  	}
	   else 
	   {
	    // вычисляем максимальное значение
	    k =0;
	     if (rini.LUp !=0)
	    		k = k+1;
	     if ((rini.LDown !=0) & (rini.LUp !=0))
	  		k = k+1;
	     if (rini.RVec ==1)
	           k = k+1;

	     if (k < 2) k = 1.5;
  	   triRightUp[6] = triRightUp[3] + k*symbolHeight*(Math.tan(Math.PI/6));
	     triRightUp[7] = bAt[1] + (k-1)*symbolHeight;
	     // The saved end height of the long leg. The annotation rows below move triRightUp[7]
	     // down, and the shelf line is drawn back at this height.
	     double ct = triRightUp[7];
	     pathId = createPLine(module, triRightUp);
	     data.addElement(pathId);
			// рисуем удлиннительную полку если нужно
			if (rini.Sign ==2)
				{
        pt1[0] = triRightUp[0];
        pt1[1] = pt2[1] = triRightUp[1];
        pt1[2] = pt2[2] = triRightUp[2];
        pt2[0] = triRightUp[0]+2*symbolHeight*(Math.tan(Math.PI/6));
			  group[0] = createLine(module,pt1,pt2);
			  data.addElement(group[0]);
				}	
			// рисуем окружность если нужно
			if (rini.Sign ==3)
				{
        double R = 1.5*symbolHeight/Math.cos(Math.PI/6)*Math.pow((Math.tan(Math.PI/6)),3);
        pt1[0] = triRightUp[3];
        pt1[1] = triRightUp[4]+symbolHeight-R;
        pt1[2] = triRightUp[5];
			  group[0] = createCircleA(module,pt1,R);
			  data.addElement(group[0]);
				}
	     anchor[0] = triRightUp[3];
	     anchor[1] = triRightUp[4];
	     anchor[2] = triRightUp[5];

	    // рисуем дополнительные атрибуты если нужно
	    setLineWidth(module,rini.FontLineWidth);
	    // widthArray is reused to hold only the shelf annotations' widths; the row widths are no
	    // longer needed once alignment is done.
	    widthArray.removeAllElements();
  if (rini.ShelfData.compareTo("null") !=0) 
    {
	    // модификатор условие обработки
	    pt1[0] = triRightUp[6];
	    pt1[1] = triRightUp[7];
	    pt1[2] = triRightUp[8];
	    pathId = createText2D(module,pt1,rini.ShelfData,textHeight,symbolHeight,0,slant,"DEFAULT");
	    data.addElement(pathId);
      widthArray.addElement(textLength_N(module,rini.ShelfData,"DEFAULT",textHeight));
    }

      // максимальное предельное значение шероховатости
	   if (rini.LUp > 0)
	   	{
	    triRightUp[7] = triRightUp[7] - symbolHeight;
	    pt1[0] = triRightUp[6];
	    pt1[1] = triRightUp[7];
	    pt1[2] = triRightUp[8];
	    strText = cutoffLabels[rini.LUp-1];
	    pathId = createText2D(module,pt1,strText,textHeight,symbolHeight,0,slant,"DEFAULT");
	    data.addElement(pathId);
      widthArray.addElement(textLength_N(module,strText,"DEFAULT",textHeight));
	   	}
      // минимальное предельное значение шероховатости
	   if (rini.LUp > 0 & rini.LDown > 0)
	   	{
	    triRightUp[7] = triRightUp[7] - symbolHeight;
	    pt1[0] = triRightUp[6];
	    pt1[1] = triRightUp[7];
	    pt1[2] = triRightUp[8];
	    strText = cutoffLabels[rini.LDown-1];
	    pathId = createText2D(module,pt1,strText,textHeight,symbolHeight,0,slant,"DEFAULT");
	    data.addElement(pathId);
      widthArray.addElement(textLength_N(module,strText,"DEFAULT",textHeight));
	   	}
      // тип дополнительной оправки
	   if (rini.RVec == 1)
	   	{
	    // The direction mark sits at the leg end's x and the apex's y, which is the bottom of the
	    // V. Each line mark is centred symbolHeight/2 above that point and is counted as
	    // textHeight wide.
	    pt1[0] = triRightUp[6];
	    pt1[1] = triRightUp[4];
	    pt1[2] = triRightUp[8];
	    // Cases 1 to 3 draw line marks; cases 4 to 6 draw upright letters.
	    switch (rini.RVecType)
	    	{
	    	case 1: pathId = drawParallel(module,pt1,symbolHeight,textHeight);
                     widthArray.addElement(textHeight);
	    	break;
	    	case 2: pathId = drawOrtogonal(module,pt1,symbolHeight,textHeight);
                     widthArray.addElement(textHeight);
	    	break;
	    	case 3: pathId = drawCross(module,pt1,symbolHeight,textHeight);
                     widthArray.addElement(textHeight);
	    	break;
	    	case 4: text = "M";
	    					pathId = createText2D(module,pt1,text,textHeight,symbolHeight,0,0,"DEFAULT");
        	      widthArray.addElement(textLength_N(module,text,"DEFAULT",textHeight));
	    	break;
	    	case 5: text = "C";
	    					pathId = createText2D(module,pt1,text,textHeight,symbolHeight,0,0,"DEFAULT");
            	  widthArray.addElement(textLength_N(module,text,"DEFAULT",textHeight));
	    	break;
	    	case 6: text = "R";
	    					pathId = createText2D(module,pt1,text,textHeight,symbolHeight,0,0,"DEFAULT");
            	  widthArray.addElement(textLength_N(module,text,"DEFAULT",textHeight));
	    	break;
	    	}
	      data.addElement(pathId);
	   	}
	    // рисуем полку выноски
	    triRightUp[6] =pt1[0]=pt2[0]= triRightUp[6];
	    triRightUp[7] =pt1[1]=pt2[1]= ct;
	    pt1[2] = pt2[2] = triRightUp[8];
	    pt2[0] = triRightUp[6] + max(widthArray);
      setLineWidth(module,rini.SignLineWidth);

	     pathId = createLine(module, pt1, pt2);
	    data.addElement(pathId);

	    // угол поворота знака шероховатости относительно вершины
	    if (rini.Angel > -90 && rini.Angel < -60) radAngle = 0;
	      else
	    if (rini.Angel > 90 && rini.Angel < 120) radAngle = 0;
	      else
	    if (rini.Angel >= -60 && rini.Angel <= 90) radAngle = -rini.Angel*Math.PI/180;
	      else
	    if (rini.Angel >= 120 && rini.Angel <= 180) radAngle = -(rini.Angel-180)*Math.PI/180;
	      else
	    if (rini.Angel > -180 && rini.Angel <= -90) radAngle = -(180+rini.Angel)*Math.PI/180;
	   }
  group[0] = makeGroup(module,data);
  pt1[0] = anchor[0];
  pt1[1] = anchor[1];
  // Same x and y as the anchor with a different z, so the rotation axis is vertical through the
  // apex, since bAt[2] is 0.
  pt1[2] = 30;

// если корректировки не нужны, то 1,1,1
  scale(module,group,false,anchor,1,1,1);	
  rotate(module,group,false,anchor,pt1,-radAngle);
  // The preview is set at the anchor before the first prompt; clearFantom below runs on both
  // paths.
  setFantom(module,anchor,group);
	
  double[] g = new double[3];
	  // getCoord returns 0 when a point is picked. The first pick moves the group from the apex to
	  // that point, and anchor is updated so each later move is measured from the last point.
	  if (getCoord(module,"Покажите точку для вставки.",g,0)==0)
			{ 
			translate(module,group,false,anchor,g);
			anchor[0] = g[0];
			anchor[1] = g[1];
			anchor[2] = g[2];
			fixState(module,0);

			setFantom(module,anchor,group);
		  // Each further pick calls translate with the flag set to true, followed by fixState; any
		  // nonzero return ends the loop.
		  while (getCoord(module,"Покажите точку для вставки.",g,0)==0)
				{
				translate(module,group,true,anchor,g);
				fixState(module,0);
				}
			}
		else
			{
	    // If the first prompt returns nonzero, the group is deleted.
	    clearFantom(module);
	    deleteObject(module,group[0]);
			}
  clearFantom(module);
	fetchEditor(module);
	return group[0];
	}


/**
 * Draws two horizontal lines of length h, h/3 apart and centred d/2 above pt. With d 3.5 and h
 * 2.5, they sit at about 2.17 and 1.33.
 */
private int drawParallel(long module, double[] pt, double d, double h)
	{
	int[] group = new int[2];
  double[] from = {pt[0], pt[1]+d/2+h/6,pt[2]};
  double[] to = {pt[0]+h,pt[1]+d/2+h/6,pt[2]};
  // горизонт
  group[0] = createLine(module,from,to);
  from[1] = to[1] -= h/3;
  group[1] = createLine(module,from,to);
  return makeGroup(module, group);
	}

/**
 * Draws an X filling an h by h square whose centre is h/2 right of pt and d/2 above it. One
 * diagonal rises from left to right, and swapping its x ends gives the other.
 */
private int drawCross(long module, double[] pt, double d, double h)
	{
	int[] group = new int[2];
  double[] from = {pt[0], pt[1]+d/2-h/2,pt[2]};
  double[] to = {pt[0]+h,pt[1]+d/2+h/2,pt[2]};
  // диаганаль вверх
  group[0] = createLine(module,from,to);
  from[0] += h;
  to[0] -= h;
  // диаганаль вниз
  group[1] = createLine(module,from,to);
  return makeGroup(module, group);
	}

}
