/*
 * Shows a two-page dialog for the settings of a surface roughness sign and passes those settings
 * to a drawing routine. At construction, initForm builds and wires the controls, then readAppINI
 * loads the saved values from Roughness.ini into them. createAppParam later reads the controls and
 * the accepted numeric fields back into the shared dINI object. saveAppINI writes that object out
 * on Escape or on closing, and butFinish_click passes it to RoughnessDraw. Focus handlers keep
 * aCur and aPrev so drawBitmap can highlight the active field on a schematic, and drawPreview
 * draws a rotated outline for the current angle.
 */
import FlatControl.FlatButton;

import cbut.ColorButton;
import cbut.ColorChangedHandler;
import cbut.ColorEvent;

import com.ms.wfc.app.Application;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Container;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.core.IResourceManager;
import com.ms.wfc.core.ResourceManager;
import com.ms.wfc.ui.Bitmap;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Graphics;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.Help;
import com.ms.wfc.ui.Icon;
import com.ms.wfc.ui.ImageList;
import com.ms.wfc.ui.ImageListStreamer;
import com.ms.wfc.ui.KeyEvent;
import com.ms.wfc.ui.KeyEventHandler;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.MessageBox;
import com.ms.wfc.ui.MouseEvent;
import com.ms.wfc.ui.PaintEvent;
import com.ms.wfc.ui.PaintEventHandler;
import com.ms.wfc.ui.Panel;
import com.ms.wfc.ui.PictureBox;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.RadioButton;
import com.ms.wfc.ui.Rectangle;
import com.ms.wfc.ui.TabControl;
import com.ms.wfc.ui.TabPage;
import com.ms.wfc.util.Value;

public class RoughMainWind extends Form
{
    /**
     * Candidate values for the height parameter lists; cboRPar_selectedIndexChanged copies a slice
     * of them into cboRDUp and cboRDDown. The array holds 54 entries in descending order. For
     * index 2 the slice runs from index 12 ("100") to the end ("0.008"). For any other nonzero
     * index it runs from index 0 ("1600") through index 48 ("0.025").
     */
    private String[] rValues = {
            "1600", "1250", "1000", "800", "630", "500", "400", "320", "250",
            "200", "160", "125", "100", "80", "63", "50", "40", "32", "25",
            "20", "16", "12.5", "10.0", "8.0", "6.3", "5.0", "4.0", "3.2", "2.5",
            "2.0", "1.6", "1.25", "1.00", "0.80", "0.63", "0.50", "0.40", "0.32",
            "0.25", "0.20", "0.16", "0.125", "0.100", "0.080", "0.063", "0.050",
            "0.040", "0.032", "0.025", "0.020", "0.016", "0.012", "0.010", "0.008"
    };

    /**
     * Patches of the 200 by 136 schematic that drawBitmap copies from the plain or the highlighted
     * image. Entry k-1 belongs to focus code k, so the 15 entries cover codes 1 to 15 set by the
     * enter handlers. Each rectangle serves as both source and destination, so only that patch of
     * bmpT changes.
     */
    private Rectangle[] rIm = {
            new Rectangle(45, 6, 17, 17), new Rectangle(62, 6, 19, 17),
            new Rectangle(60, 24, 19, 16), new Rectangle(42, 40, 22, 18),
            new Rectangle(65, 40, 14, 17), new Rectangle(57, 58, 22, 17),
            new Rectangle(19, 79, 14, 12), new Rectangle(33, 75, 18, 17),
            new Rectangle(51, 75, 28, 17), new Rectangle(32, 92, 17, 17),
            new Rectangle(50, 92, 28, 17), new Rectangle(99, 74, 20, 17),
            new Rectangle(98, 92, 19, 17), new Rectangle(98, 110, 19, 19),
            new Rectangle(97, 48, 85, 19)
    };

    /**
     * Vertices of the first outline polyline drawn by drawPreview, in an unrotated frame. Before
     * rotation about the panel centre they are shifted by addX and addY, and, in the flipped angle
     * bands without a shelf, also by speX and speY.
     */
    private Point[] vPolyA = {
            new Point(26, 0), new Point(11, 0), new Point(7, 15),
            new Point(19, 15), new Point(21, 18), new Point(16, 37),
            new Point(12, 40), new Point(0, 40)
    };

    /**
     * Second outline polyline of the preview; its first and last points coincide, so drawLines
     * closes the shape. It is transformed exactly like vPolyA.
     */
    private Point[] vPolyB = {
            new Point(35, 3), new Point(26, 37), new Point(28, 40),
            new Point(37, 40), new Point(41, 37), new Point(50, 3),
            new Point(48, 0), new Point(39, 0), new Point(35, 3)
    };

    /**
     * Four points one pixel apart that drawPreview draws as a tiny square, transformed exactly
     * like vPolyA.
     */
    private Point[] vDot = {
            new Point(19, 40), new Point(20, 40),
            new Point(20, 39), new Point(19, 39)
    };

    /**
     * Three-point polyline that drawPreview draws when a shelf flag is set, or when none is set
     * and the angle lies outside the flipped bands. It ignores speX and speY, and its last point
     * is where the segment to vShelf starts.
     */
    private Point[] vSign = {
            new Point(0, 45), new Point(23, 85),
            new Point(62, 15)
    };

    /**
     * Three-point polyline drawn instead of vSign when no shelf flag is set and the angle lies in
     * 120..180 or -180..-90.
     */
    private Point[] vSign_R = {
            new Point(0, 70), new Point(39, 0),
            new Point(62, 40)
    };

    /**
     * Far end of the straight segment that drawPreview draws from the transformed third point of
     * vSign whenever a shelf flag is set.
     */
    private Point vShelf = new Point(85, 15);

    /**
     * Focus codes: 0 means no highlight, and 1 to 15 select rIm entry code minus one. Every enter
     * handler first moves aCur into aPrev, so drawBitmap knows which patch to restore.
     */
    private int aCur;      //Кнопка, которая в работе
    private int aPrev;     //Кнопка, которую нужно вернуть к первоначальному виду
    /**
     * Together the three flags choose the preview layout. If any is true, drawPreview centres an
     * 85-pixel frame and adds the shelf line; otherwise it uses a 62-pixel frame without it. They
     * are set by edtData_textChanged, cboLUp_selectedIndexChanged and chBoxRVec_checkedChanged,
     * and first by readAppINI.
     */
    private boolean shelf1;//Ординатаная полка
    private boolean shelf2;//Абсциссная полка
    private boolean shelf3;//Графическое направление неровностей

    /**
     * Off-screen copy of the schematic, the same size as the imRough images and pView. drawBitmap
     * edits it in place and pView_paint repaints from it, so highlights survive a repaint of the
     * panel.
     */
    Bitmap bmpT;
    /**
     * Colour number mirrored from butColor by butColor_colorChanged and copied into the settings
     * by createAppParam.
     */
    int color;
    /**
     * angel, step, fontLW and signLW hold the last accepted numeric values. The leave handlers and
     * onMouseDown change them only after checkInput accepts the text, and toEdit writes them back
     * into the four edit fields.
     */
    double angel;
    double step;
    double fontLW;
    double signLW;
    /**
     * Bounds of the first tab header: the tab control location plus one item size. With the layout
     * from initForm, x runs from 4 to 154 and y from 8 to 28. onMouseDown tests clicks against
     * these bounds, and onMouseMove treats yC as the lower edge of the header row.
     */
    int xC, x1, yC, y1;
    /**
     * Settings object shared by two methods. readAppINI replaces it with the result of
     * ReadSaveRINI.readINI, and createAppParam overwrites its fields and returns this same
     * instance.
     */
    private DataRINI dINI = new DataRINI();
    /**
     * Context value from the constructor, passed unchanged to every bCAD call and to
     * RoughnessDraw.
     */
    private long ctxt;

    //Регистрация окна в bCAD
    private boolean m_registered = false;
    /**
     * True only for the form that made the registration in onActivate; onClosing unregisters only
     * in that case.
     */
    private boolean m_topWindow;
    /**
     * Makes the registration part of onActivate run on the first activation only.
     */
    private boolean m_inited = false;

    /**
     * The base handler runs on every activation; everything after the m_inited check runs once. On
     * that first pass, a form that is not yet registered registers its window handle with bCAD and
     * becomes the top window. A form whose m_registered is already true only clears m_topWindow,
     * so onClosing will not unregister it.
     */
    protected void onActivate(Event e) {
        super.onActivate(e);

        if(m_inited)
            return;
        if(m_registered) {
            m_topWindow = false;
        } else {
            m_topWindow = true;
            m_registered = true;
            bCAD.registerRootWindow(this.getHandle());
        }

        m_inited = true;
    }

    //Элементы формы
    Container components = new Container();
    /**
     * Holds tP1 and tP2. Its enabled state is switched by tabCtrl_mouseEnter, onMouseMove,
     * onMouseDown and activeIfFalse to make the user pass the numeric checks before changing page.
     */
    TabControl tabCtrl = new TabControl();
    TabPage tP1 = new TabPage();
    TabPage tP2 = new TabPage();
    Button butFinish = new Button();
    GroupBox grBoxType = new GroupBox();
    PictureBox picBoxS1 = new PictureBox();
    PictureBox picBoxS2 = new PictureBox();
    PictureBox picBoxS3 = new PictureBox();
    RadioButton rButT1 = new RadioButton();
    RadioButton rButT2 = new RadioButton();
    RadioButton rButT3 = new RadioButton();
    ComboBox cboRDDown = new ComboBox();
    ComboBox cboRDUp = new ComboBox();
    ComboBox cboRPar = new ComboBox();
    ComboBox cboRSDown = new ComboBox();
    GroupBox grBoxS = new GroupBox();
    GroupBox grBoxR = new GroupBox();
    ComboBox cboLPr = new ComboBox();
    ComboBox cboRSUp = new ComboBox();
    ComboBox cboLPrUp = new ComboBox();
    ComboBox cboLPrDown = new ComboBox();
    Label lblT = new Label();
    ComboBox cboLPrDeltaU = new ComboBox();
    ComboBox cboLPrDeltaD = new ComboBox();
    ComboBox cboSPar = new ComboBox();
    GroupBox grBoxT = new GroupBox();
    GroupBox grBoxVec = new GroupBox();
    PictureBox picBoxRV1 = new PictureBox();
    PictureBox picBoxRV2 = new PictureBox();
    PictureBox picBoxRV3 = new PictureBox();
    PictureBox picBoxRV4 = new PictureBox();
    PictureBox picBoxRV5 = new PictureBox();
    PictureBox picBoxRV6 = new PictureBox();
    RadioButton rButRV1 = new RadioButton();
    RadioButton rButRV2 = new RadioButton();
    RadioButton rButRV3 = new RadioButton();
    RadioButton rButRV4 = new RadioButton();
    RadioButton rButRV5 = new RadioButton();
    RadioButton rButRV6 = new RadioButton();
    CheckBox chBoxRVec = new CheckBox();
    GroupBox grBoxL = new GroupBox();
    ComboBox cboLUp = new ComboBox();
    ComboBox cboLDown = new ComboBox();
    GroupBox grBoxD = new GroupBox();
    Edit edtData = new Edit();
    GroupBox grBoxView = new GroupBox();
    Panel pView = new Panel();
    /**
     * Image list of 200 by 136 schematics. drawBitmap uses image 0 as the plain state and takes
     * the highlighted patches from image 1.
     */
    ImageList imRough = new ImageList();
    GroupBox grBoxAlign = new GroupBox();
    PictureBox picBoxAlign1 = new PictureBox();
    PictureBox picBoxAlign2 = new PictureBox();
    PictureBox picBoxAlign3 = new PictureBox();
    RadioButton rButAl1 = new RadioButton();
    RadioButton rButAl2 = new RadioButton();
    RadioButton rButAl3 = new RadioButton();
    GroupBox grBoxFL = new GroupBox();
    PictureBox picBoxFH = new PictureBox();
    PictureBox picBoxFLW = new PictureBox();
    PictureBox picBoxSLW = new PictureBox();
    PictureBox picBoxItal = new PictureBox();
    PictureBox picBoxNorm = new PictureBox();
    Edit edtFLW = new Edit();
    Edit edtSLW = new Edit();
    ComboBox cboFH = new ComboBox();
    GroupBox grBoxAngel = new GroupBox();
    Button butOnDraw = new Button();
    Panel picPreview = new Panel();
    Label lblStep = new Label();
    Edit edtStep = new Edit();
    PictureBox picBoxAxes = new PictureBox();
    PictureBox picAngelUp = new PictureBox();
    PictureBox picAngelDown = new PictureBox();
    Edit edtAngel = new Edit();
    PictureBox picBoxA2 = new PictureBox();
    GroupBox grBoxColor = new GroupBox();
    ColorButton butColor = new ColorButton();
    RadioButton rButNorm = new RadioButton();
    RadioButton rButItal = new RadioButton();
    FlatButton butHelp = new FlatButton();
    ImageList imageList = new ImageList();

    //Конструктор формы
    public RoughMainWind(long context)
    {
        // initForm has to run first, because the following steps read imRough, tabCtrl and the
        // combo box item lists that it sets up.
        initForm();
        ctxt = context;
        aPrev = 0;
        aCur = 0;
        // bmpT starts as a copy of the plain image 0, so drawBitmap only has to patch single
        // rectangles afterwards.
        bmpT = new Bitmap(200,136);
        bmpT.getGraphics().drawImage(imRough.getImage(0),0,0);
        // Computed from the layout set by initForm: with location (4, 8) and item size (150, 20),
        // x1, xC, y1 and yC become 4, 154, 8 and 28.
        x1 = tabCtrl.getLocation().x;
        xC = x1 + tabCtrl.getItemSize().x;
        y1 = tabCtrl.getLocation().y;
        yC = y1 + tabCtrl.getItemSize().y;
        // Settings are loaded last, so the saved values overwrite the defaults that initForm
        // placed in the controls.
        readAppINI();
    }

    //Вывод значений угла, шага и толщин линий в поля ввода
    private void toEdit()
    {
        // Shows the stored values, overwriting any text in the fields that was not accepted. Each
        // double is narrowed to float before formatting, so the edits show the float form of the
        // value.
        this.edtAngel.setText(Float.toString((float) this.angel));
        this.edtStep.setText(Float.toString((float) this.step));
        this.edtFLW.setText(Float.toString((float) this.fontLW));
        this.edtSLW.setText(Float.toString((float) this.signLW));
    }

    //Создаём новый параметр программы
    private DataRINI createAppParam()
    {
        //Знак шероховатости
        if(this.rButT1.getChecked() == true)
        {
            // Radio groups are stored as 1-based codes. If none of the three buttons is checked,
            // the Sign value last read from the file stays in place.
            this.dINI.Sign = 1;
        }
        else if(this.rButT2.getChecked() == true)
        {
            this.dINI.Sign = 2;
        }
        else if(this.rButT3.getChecked() == true)
        {
            this.dINI.Sign = 3;
        }
        //Высотный параметр шероховатости
        this.dINI.RPar = this.cboRPar.getSelectedIndex();
        this.dINI.RParUp = this.cboRDUp.getSelectedIndex();
        this.dINI.RParDown = this.cboRDDown.getSelectedIndex();
        //Шаговый параметр шероховатости
        this.dINI.SPar = this.cboSPar.getSelectedIndex();
        this.dINI.SParUp = this.cboRSUp.getSelectedIndex();
        this.dINI.SParDown = this.cboRSDown.getSelectedIndex();
        //Относительная длина профиля
        this.dINI.LPar = this.cboLPr.getSelectedIndex();
        this.dINI.LParUp = this.cboLPrUp.getSelectedIndex();
        this.dINI.LParDown = this.cboLPrDown.getSelectedIndex();
        this.dINI.LParUpDelta = this.cboLPrDeltaU.getSelectedIndex();
        this.dINI.LParDownDelta = this.cboLPrDeltaD.getSelectedIndex();
        //Базовая длина(area)
        this.dINI.LUp = this.cboLUp.getSelectedIndex();
        this.dINI.LDown = this.cboLDown.getSelectedIndex();
        //Графическое направление неровностей
        if(this.chBoxRVec.getChecked())
        {
            // RVec is stored as 1 or 0. RVecType still records the checked direction while the box
            // is cleared, because chBoxRVec_checkedChanged only disables the buttons and does not
            // uncheck them.
            this.dINI.RVec = 1;
        }
        else
        {
            this.dINI.RVec = 0;
        }
        if(this.rButRV1.getChecked() == true)
        {
            this.dINI.RVecType = 1;
        }
        else if(this.rButRV2.getChecked() == true)
        {
            this.dINI.RVecType = 2;
        }
        else if(this.rButRV3.getChecked() == true)
        {
            this.dINI.RVecType = 3;
        }
        else if(this.rButRV4.getChecked() == true)
        {
            this.dINI.RVecType = 4;
        }
        else if(this.rButRV5.getChecked() == true)
        {
            this.dINI.RVecType = 5;
        }
        else if(this.rButRV6.getChecked() == true)
        {
            this.dINI.RVecType = 6;
        }
        //Доп. указания
        if(this.edtData.getText().length() == 0)
        {
            // An empty text is saved as the word null; readAppINI takes that word as an empty
            // field and clears shelf1.
            this.dINI.ShelfData = "null";
        }
        else
        {
            this.dINI.ShelfData = this.edtData.getText();
        }
        //Выравнивание
        if(this.rButAl1.getChecked() == true)
        {
            this.dINI.Align = 1;
        }
        else if(this.rButAl2.getChecked() == true)
        {
            this.dINI.Align = 2;
        }
        else if(this.rButAl3.getChecked() == true)
        {
            this.dINI.Align = 3;
        }

        //Заносим угол поворота
        this.dINI.Angel = angel;
        //Заносим шаг дополнительного повората
        this.dINI.StepAngel = step;
        //Заносим толщину линии шрифта
        this.dINI.FontLineWidth = fontLW;
        //Заносим толщину линии знака шероховатости
        this.dINI.SignLineWidth = signLW;
        //Заносим нормальный или курсивный шрифт
        if(this.rButNorm.getChecked() == true)
        {
            // ItalicFont is 0 when rButNorm is checked and 1 in every other case.
            this.dINI.ItalicFont = 0;
        }
        else
        {
            this.dINI.ItalicFont = 1;
        }
        //Заносим высоту шрифта
        this.dINI.FontHeight = this.cboFH.getSelectedIndex();
        //Заносим номер цвета
        this.dINI.Color = this.color;

        // Returns the field itself, not a copy, so saveAppINI and butFinish_click receive the
        // object that later calls overwrite again.
        return dINI;
    }

    //Пример внешнего программного модуля, вызывающего программу
    public static void main(String[] args)
    {
        // Starts the form on its own with a fixed context value; Application.run returns only when
        // the form's message loop ends.
        long bCAD_exmpl = 1976;

        RoughMainWind root = new RoughMainWind(bCAD_exmpl);// bCAD_exmpl - контекст для работы с bCAD
        Application.run(root);
    }

    private void activeIfFalse(Edit edtFailed, double limit, boolean hasLimit)
    {
        // Reports one rejected field: it enables the tab control again, moves focus and selection
        // to the field, and picks the message by hasLimit. limit only appears in the
        // message text, so passing 0 gives a text ending in 0.0. onMouseDown calls this once per
        // failing field, so several messages can appear in turn, and focus ends on the last
        // failing field.
        this.tabCtrl.setEnabled(true);
        this.setActiveControl(edtFailed);
        edtFailed.selectAll();
        if(hasLimit)
        {
            MessageBox.show(this, "Введите число больше " + limit, "Ошибка ввода", 48);
        }
        else
        {
            MessageBox.show(this, "Введите числовое значение", "Ошибка ввода", 48);
        }
    }

    //Конвертация угла для удобного отображения его пользователю
    private double angelConvert(double toConvert)
    {
        // Brings the angle into the displayed range by adding or removing whole turns, then shows
        // it, stores it in angel and redraws the preview. For 370 the first branch gives 370 -
        // 2*360 = -350, and the second turns that into -350 + 360 = 10. 200 becomes 200 - 360 =
        // -160, and -200 becomes -200 + 360 = 160. The second adds as many turns as bring any
        // angle below -180 into -180..180: -600 becomes -600 + 2*360 = 120.
        if(toConvert >= 180)
        {
            toConvert = toConvert -
                    ((int) (float) ((toConvert/360) + 1)) * 360;
        }
        if(toConvert < -180)
        {
            toConvert = toConvert -
                    Math.floor((toConvert + 180)/360) * 360;
        }
        String edtAngelT = Float.toString((float) toConvert);
        // The text goes in through setLines and the value is stored in angel. Every caller also
        // assigns the return value back to angel.
        this.edtAngel.setLines(new String[] {edtAngelT});
        this.angel = toConvert;
        this.drawPreview();
        return toConvert;
    }

    //Перерисовываем нужную кнопку
    private void drawBitmap()
    {
        // aPrev is restored from the plain image before aCur is drawn from the highlighted one, so
        // when both name the same rectangle it ends up highlighted. A code of 0 skips its step,
        // which is how paintZero_enter erases the last highlight.
        Graphics gB = bmpT.getGraphics();
        if(aPrev > 0)
            gB.drawImage(imRough.getBitmap(0), rIm[aPrev - 1], rIm[aPrev - 1], false);
        if(aCur > 0)
            gB.drawImage(imRough.getBitmap(1), rIm[aCur - 1], rIm[aCur - 1], false);
        gB.dispose();
        // The result is copied onto the panel at once; pView_paint repeats the same copy whenever
        // the panel repaints.
        Graphics gV = pView.createGraphics();
        gV.drawImage(bmpT, 0, 0);
        gV.dispose();
    }

    private void cboRPar_enter(Object sender, Event e) {
        // Each enter handler moves the current code into aPrev and sets its own code. For example,
        // entering cboRDDown after cboRPar sets aPrev to 1 and aCur to 3, so rIm[0] is restored
        // and rIm[2] is highlighted.
        aPrev = aCur;aCur = 1;
        drawBitmap();
    }

    private void cboRDDown_enter(Object sender, Event e) {
        aPrev = aCur;aCur = 3;
        drawBitmap();
    }

    private void cboRDUp_enter(Object sender, Event e) {
        aPrev = aCur;aCur = 2;
        drawBitmap();
    }

    private void paintZero_enter(Object sender, Event e) {
        // Bound to tab page changes, butFinish and the three sign type buttons. It sets code 0, so
        // only the previous highlight is erased and nothing new is marked.
        aPrev = aCur;aCur = 0;
        drawBitmap();
    }

    private void cboSPar_enter(Object sender, Event e) {
        aPrev = aCur;aCur = 4;
        drawBitmap();
    }

    private void cboRSUp_enter(Object sender, Event e) {
        aPrev = aCur;aCur = 5;
        drawBitmap();
    }

    private void cboRSDown_enter(Object sender, Event e) {
        aPrev = aCur;aCur = 6;
        drawBitmap();
    }

    private void cboLPr_enter(Object sender, Event e) {
        aPrev = aCur;aCur = 7;
        drawBitmap();
    }

    private void cboLPrUp_enter(Object sender, Event e) {
        aPrev = aCur;aCur = 8;
        drawBitmap();
    }

    private void cboLPrDown_enter(Object sender, Event e) {
        // cboLPrDown uses code 10 while cboLPrDeltaU uses 9, so the codes follow the order of the
        // rIm entries, not the order of these handlers.
        aPrev = aCur;aCur = 10;
        drawBitmap();
    }

    private void cboLPrDeltaD_enter(Object sender, Event e) {
        aPrev = aCur;aCur = 11;
        drawBitmap();
    }

    private void cboLUp_enter(Object sender, Event e) {
        aPrev = aCur;aCur = 12;
        drawBitmap();
    }

    private void cboLPrDeltaU_enter(Object sender, Event e) {
        aPrev = aCur;aCur = 9;
        drawBitmap();
    }

    private void cboLDown_enter(Object sender, Event e) {
        aPrev = aCur;aCur = 13;
        drawBitmap();
    }

    private void chBoxRVec_checkedChanged(Object sender, Event e) {
        // The six direction buttons follow the check box, and shelf3 follows it too so the preview
        // draws or drops the shelf. The preview is not redrawn here; the new flag shows on the
        // next paint or angle change.
        boolean t = this.chBoxRVec.getChecked();
        rButRV1.setEnabled(t);
        rButRV2.setEnabled(t);
        rButRV3.setEnabled(t);
        rButRV4.setEnabled(t);
        rButRV5.setEnabled(t);
        rButRV6.setEnabled(t);
        shelf3 = t;
    }

    //Подсвечиваем на схеме направление неровностей
    private void vec_enter(Object sender, Event e) {
        // All six direction buttons and the check box share code 14, so the whole direction area
        // is highlighted as one.
        aPrev = aCur;aCur = 14;
        drawBitmap();
    }

    private void edtData_enter(Object sender, Event e) {
        // Code 15 selects the last and widest rIm entry.
        aPrev = aCur;aCur = 15;
        drawBitmap();
    }

    //Заполнение списков значений высотного параметра
    private void cboRPar_selectedIndexChanged(Object sender, Event e)
    {
        // Index 0 is the blank item: both bound lists are disabled and emptied.
        if(this.cboRPar.getSelectedIndex() == 0)
        {
            this.cboRDUp.setEnabled(false);
            this.cboRDDown.setEnabled(false);
            this.cboRDUp.removeAll();
            this.cboRDDown.removeAll();
        }
        else
        {
            // beginUpdate and endUpdate surround the refill, so each list is rebuilt as one
            // update.
            this.cboRDUp.beginUpdate();
            this.cboRDDown.beginUpdate();
            this.cboRDUp.setEnabled(true);
            this.cboRDDown.setEnabled(true);
            int start, end;
            this.cboRDUp.removeAll();
            this.cboRDDown.removeAll();
            // Only cboRDDown gets a blank first entry, so its bound can stay empty while cboRDUp
            // always shows a value.
            this.cboRDDown.addItem("");
            // Index 2, "Ra" in cboRPar's items, takes the slice from index 12 to the end. The
            // other choices take the slice from index 0 without the last five entries; rValues
            // gives the exact bounds.
            if (this.cboRPar.getSelectedIndex() == 2)
            {
                start = 12;
                end = rValues.length;
            }
            else
            {
                start = 0;
                end = rValues.length - 5;
            }
            for (int i = start; i < end; i++)
            {
                this.cboRDUp.addItem(rValues[i]);
                this.cboRDDown.addItem(rValues[i]);
            }
            // After the refill, cboRDUp sits on its first value and cboRDDown on its blank.
            // readAppINI then applies the saved indices over these.
            this.cboRDUp.setSelectedIndex(0);
            this.cboRDDown.setSelectedIndex(0);
            this.cboRDUp.endUpdate();
            this.cboRDDown.endUpdate();
        }
    }

    //Включение полей относительной длины профиля
    private void cboLPr_selectedIndexChanged(Object sender, Event e) {
        // Unlike cboRPar's handler, this one never changes the item lists. It only enables or
        // disables them and resets their selections to index 0.
        if (this.cboLPr.getSelectedIndex() == 0) {
            this.cboLPrUp.setEnabled(false);
            this.cboLPrDown.setEnabled(false);
            this.cboLPrDeltaU.setEnabled(false);
            this.cboLPrDeltaD.setEnabled(false);
        } else {
            this.cboLPrUp.beginUpdate();
            this.cboLPrDown.beginUpdate();
            this.cboLPrDeltaU.beginUpdate();
            this.cboLPrDeltaD.beginUpdate();
            this.cboLPrUp.setEnabled(true);
            this.cboLPrDown.setEnabled(true);
            this.cboLPrDeltaU.setEnabled(true);
            // cboLPrDeltaD stays disabled here; cboLPrDown_selectedIndexChanged enables it once a
            // lower value is chosen.
            this.cboLPrDeltaD.setEnabled(false);
            this.cboLPrUp.setSelectedIndex(0);
            this.cboLPrDown.setSelectedIndex(0);
            this.cboLPrDeltaU.setSelectedIndex(0);
            this.cboLPrDeltaD.setSelectedIndex(0);
            this.cboLPrUp.endUpdate();
            this.cboLPrDown.endUpdate();
            this.cboLPrDeltaU.endUpdate();
            this.cboLPrDeltaD.endUpdate();
        }
    }

    //Автоматический выбор базовой длины
    private void cboLUp_selectedIndexChanged(Object sender, Event e) {
        // The base length choice also drives shelf2, one of the flags that make the preview draw
        // the shelf line.
        if (this.cboLUp.getSelectedIndex() == 0) {
            this.cboLDown.setEnabled(false);
            shelf2 = false;
        } else {
            this.cboLDown.beginUpdate();
            this.cboLDown.setEnabled(true);
            this.cboLDown.setSelectedIndex(0);
            this.cboLDown.endUpdate();
            shelf2 = true;
        }
    }

    private void cboSPar_selectedIndexChanged(Object sender, Event e) {
        // cboRSUp has no blank item, so resetting it to index 0 selects 12.5, while index 0 of
        // cboRSDown is its blank.
        if (this.cboSPar.getSelectedIndex() == 0) {
            this.cboRSUp.setEnabled(false);
            this.cboRSDown.setEnabled(false);
        } else {
            this.cboRSUp.beginUpdate();
            this.cboRSDown.beginUpdate();
            this.cboRSUp.setEnabled(true);
            this.cboRSDown.setEnabled(true);
            this.cboRSUp.setSelectedIndex(0);
            this.cboRSDown.setSelectedIndex(0);
            this.cboRSUp.endUpdate();
            this.cboRSDown.endUpdate();
        }
    }

    private void cboLPrDown_selectedIndexChanged(Object sender, Event e) {
        // Index 0 of cboLPrDown is its blank entry, so the lower tolerance list can be used only
        // after a lower value is chosen.
        if (this.cboLPrDown.getSelectedIndex() == 0) {
            this.cboLPrDeltaD.setEnabled(false);
        } else {
            this.cboLPrDeltaD.beginUpdate();
            this.cboLPrDeltaD.setEnabled(true);
            this.cboLPrDeltaD.setSelectedIndex(0);
            this.cboLPrDeltaD.endUpdate();
        }
    }

    private void edtData_textChanged(Object sender, Event e) {
        // shelf1 records whether any extra text is present. The preview is not redrawn here, only
        // on its next paint or angle change.
        if (this.edtData.getText().length() == 0)
            shelf1 = false;
        else
            shelf1 = true;
    }

    //Закрываем программу корректно при нажатии на клавишу Escape
    private void app_keyDown(Object sender, KeyEvent e)
    {
        // Escape saves the settings before ending the application. This handler is attached to the
        // form, the tab control and butFinish.
        if(e.keyData == 27)
        {
            saveAppINI();
            Application.exit();
        }
    }

    //Чтение настроечного файла программы
    private void readAppINI()
    {
        //Читаем данные из ini-файла
        this.dINI = ReadSaveRINI.readINI("Roughness.ini");
        //Загружаем данные из dINI
        //Знак шероховатости
        switch (this.dINI.Sign)
        {
            // A saved code of 1 to 3 checks the matching sign button, and any other value falls
            // back to the first one.
            case 1:
                this.rButT1.setChecked(true);
                break;
            case 2:
                this.rButT2.setChecked(true);
                break;
            case 3:
                this.rButT3.setChecked(true);
                break;
            default:
                this.rButT1.setChecked(true);
                break;
        }
        //Высотный параметр шероховатости
        this.cboRPar.setSelectedIndex(this.dINI.RPar);
        // cboRDUp and cboRDDown get their items only in cboRPar_selectedIndexChanged, so their
        // saved indices are applied after cboRPar's. The step, profile length and base length
        // groups follow the same parent-first order.
        this.cboRDUp.setSelectedIndex(this.dINI.RParUp);
        this.cboRDDown.setSelectedIndex(this.dINI.RParDown);
        //Шаговый параметр шероховатости
        this.cboSPar.setSelectedIndex(this.dINI.SPar);
        this.cboRSUp.setSelectedIndex(this.dINI.SParUp);
        this.cboRSDown.setSelectedIndex(this.dINI.SParDown);
        //Относительная длина профиля
        this.cboLPr.setSelectedIndex(this.dINI.LPar);
        this.cboLPrUp.setSelectedIndex(this.dINI.LParUp);
        this.cboLPrDown.setSelectedIndex(this.dINI.LParDown);
        this.cboLPrDeltaU.setSelectedIndex(this.dINI.LParUpDelta);
        this.cboLPrDeltaD.setSelectedIndex(this.dINI.LParDownDelta);
        //Базовая длина(area)
        this.cboLUp.setSelectedIndex(this.dINI.LUp);
        // shelf2 is set straight from the saved value, so the preview flag matches the file
        // whatever the combo box handler did.
        if(this.dINI.LUp == 0)
        {
            shelf2 = false;
        }
        else
        {
            shelf2 = true;
        }
        this.cboLDown.setSelectedIndex(this.dINI.LDown);
        //Графическое направление неровностей
        if(this.dINI.RVec == 0)
        {
            // shelf3 is set explicitly along with the check box, for the same reason as shelf2.
            this.chBoxRVec.setChecked(false);
            shelf3 = false;
        }
        else
        {
            this.chBoxRVec.setChecked(true);
            shelf3 = true;
        }
        switch (dINI.RVecType)
        {
            // Codes 1 to 6 select rButRV1 to rButRV6, and any other value selects the first
            // button.
            case 1:
                this.rButRV1.setChecked(true);
                break;
            case 2:
                this.rButRV2.setChecked(true);
                break;
            case 3:
                this.rButRV3.setChecked(true);
                break;
            case 4:
                this.rButRV4.setChecked(true);
                break;
            case 5:
                this.rButRV5.setChecked(true);
                break;
            case 6:
                this.rButRV6.setChecked(true);
                break;
            default:
                this.rButRV1.setChecked(true);
                break;
        }
        // The word null is the marker that createAppParam writes for an empty field.
        if(this.dINI.ShelfData.compareTo("null") == 0)
        {
            this.edtData.setText("");
            shelf1 = false;
        }
        else
        {
            this.edtData.setText(this.dINI.ShelfData);
            shelf1 = true;
        }
        //Выравнивание
        switch (this.dINI.Align)
        {
            case 1:
                this.rButAl1.setChecked(true);
                break;
            case 2:
                this.rButAl2.setChecked(true);
                break;
            case 3:
                this.rButAl3.setChecked(true);
                break;
            default:
                this.rButAl1.setChecked(true);
                break;
        }

        // These values are taken from the file without passing through checkInput. toEdit then puts
        // them into the four edits, replacing the DATA placeholder text set in initForm.
        this.angel = dINI.Angel;
        this.step = dINI.StepAngel;
        this.fontLW = dINI.FontLineWidth;
        this.signLW = dINI.SignLineWidth;
        toEdit();
        if(this.dINI.ItalicFont == 0)
        {
            this.rButNorm.setChecked(true);
        }
        else
        {
            this.rButItal.setChecked(true);
        }

        // FontHeight is an index into the seven height items of cboFH.
        this.cboFH.setSelectedIndex(this.dINI.FontHeight);
        this.color = this.dINI.Color;
        // The colour number goes to both the field and the button, so createAppParam saves it
        // unchanged unless the button reports a change.
        this.butColor.setColorNumber(color);
    }

    //Сохранение настроек программы в файле
    private void saveAppINI()
    {
        //Создаём параметр будущего файла
        DataRINI appParam = createAppParam();

        //Сохраняем данные в ini-файле
        ReadSaveRINI.saveINI("Roughness.ini", appParam);
    }

    //При нажатии на кнопку «Вставить» вставляем знак на поле чертежа
    private void butFinish_click(Object sender, Event e)
    {
        this.hide();

        // The form is hidden while the drawing call runs and shown again after drawRoughnessSign
        // returns. The settings passed are a fresh read of the controls through createAppParam.
        RoughnessDraw roughnessDraw = new RoughnessDraw();

        roughnessDraw.drawRoughnessSign(ctxt, createAppParam());

        this.show();
    }

    //При нажатии на правую кнопку угол увеличивается на шаг
    private void picAngelUp_click(Object sender, Event e)
    {
        // toEdit first rewrites the fields from the stored values, dropping any text not yet
        // accepted. Then one step is added, and angelConvert wraps and shows the result. With
        // angel 170 and step 15, the sum 185 becomes 185 - 360 = -175.
        this.toEdit();
        angel += step;
        angel = angelConvert(angel);
    }

    private void picAngelDown_click(Object sender, Event e)
    {
        // Works like picAngelUp_click but subtracts the step: -170 minus 15 gives -185, which
        // angelConvert turns into -185 + 360 = 175.
        this.toEdit();
        angel -= step;
        angel = angelConvert(angel);
    }

    //Сброс угла поворота
    private void picBoxA2_click(Object sender, Event e)
    {
        // angelConvert is called on 0 only for its side effects: showing the value and redrawing
        // the preview.
        this.angel = 0;
        this.toEdit();
        angelConvert(this.angel);
    }

    //Блокируем вкладки, пока введённые значения не проверены
    private void tabCtrl_mouseEnter(Object sender, Event e)
    {
        // When the pointer enters the tab control while the second page is shown and focus is
        // elsewhere, the control is disabled. onMouseDown then checks the numeric fields before it
        // selects the first page, and onMouseMove or activeIfFalse enable the control again.
        if(this.tabCtrl.getSelectedIndex() == 1)
        {
            if(this.getActiveControl() != this.tabCtrl)
            {
                this.tabCtrl.setEnabled(false);
            }
        }
    }

    //При смене курсора с одного поля в другое, проверяем корректность введённого значения.
    private void edtAngel_leave(Object sender, Event e) {
        // The angle text must parse as a number. An accepted value is wrapped by angelConvert and
        // written back by toEdit. A rejected one keeps focus in the field with its text selected
        // and shows a message, and angel is left unchanged.
        String t = edtAngel.getText();
        if(checkInput(t, 0, false) == true)
        {
            this.angel = Value.toDouble(t);
            this.angel = angelConvert(this.angel);
            toEdit();
        }
        else
        {
            this.setActiveControl(edtAngel);
            edtAngel.selectAll();
            MessageBox.show(this, "Введите числовое значение", "Ошибка ввода", 48);
        }
    }

    //Проверка ввода шага
    private void edtStep_leave(Object sender, Event e) {
        // checkInput is called with hasLimit off, so any number is accepted as the step, including
        // zero or a negative value.
        String t = edtStep.getText();
        if(checkInput(t, 0, false) == true)
        {
            this.step = Value.toDouble(t);
            toEdit();
        }
        else
        {
            this.setActiveControl(edtStep);
            edtStep.selectAll();
            MessageBox.show(this, "Введите числовое значение", "Ошибка ввода", 48);
        }
    }

    //Проверка ввода данных
    private void edtSLW_leave(Object sender, Event e) {
        // With hasLimit on and limit 0, zero and negative widths are rejected: -1 and 0 fail while
        // 0.35 passes.
        String t = edtSLW.getText();
        if(checkInput(t, 0, true) == true)
        {
            this.signLW = Value.toDouble(t);
            toEdit();
        }
        else
        {
            this.setActiveControl(edtSLW);
            edtSLW.selectAll();
            MessageBox.show(this, "Введите число больше 0.0", "Ошибка ввода", 48);
        }
    }

    //Проверка ввода данных
    private void edtFLW_leave(Object sender, Event e) {
        // Follows the same rule as the sign line width: only values greater than zero reach
        // fontLW.
        String t = edtFLW.getText();
        if(checkInput(t, 0, true) == true)
        {
            this.fontLW = Value.toDouble(t);
            toEdit();
        }
        else
        {
            this.setActiveControl(edtFLW);
            edtFLW.selectAll();
            MessageBox.show(this, "Введите число больше 0.0", "Ошибка ввода", 48);
        }
    }

    //Перерисовка схемы параметров
    private void pView_paint(Object sender, PaintEvent e) {
        // Repaints only from bmpT, so the current highlight is kept without reading aCur or aPrev
        // again.
        Graphics gV = pView.createGraphics();
        gV.drawImage(this.bmpT, 0, 0);
        gV.dispose();
    }

    //Задание угла поворота на поле чертежа
    private void butOnDraw_click(Object sender, Event e)
    {
        this.hide();
        // The form is hidden while two points are picked in the drawing. Each call counts as
        // successful only when it returns 0, and the angle is requested only after the first point
        // was obtained.
        double[] precoord = new double[3];
        if (bCAD.getCoord(ctxt, "Первая точка", precoord, 0) == 0)
        {
            // The first point goes to setRubberStart before getAngle asks for the second point;
            // getAngle then fills precoord[0].
            bCAD.setRubberStart(ctxt, precoord);
            if(bCAD.getAngle(ctxt, "Вторая точка", precoord) == 0) {
                // precoord[0] is turned from radians into degrees, cut to two decimals and then
                // wrapped. For 1.0 the product is 5729.57..., which the int cast cuts to 5729, so
                // the result is 57.29.
                this.angel = (int) (((precoord[0] * 180 * 100) / Math.PI)) / 100.0;
                angel = angelConvert(angel);
            }
        }

        // The rubber start goes back to the origin on every path, including a cancelled pick,
        // before the form is shown again.
        precoord[0] = precoord[1] = precoord[2] = 0;
        bCAD.setRubberStart(ctxt, precoord);

        this.show();

        this.toEdit();
    }

    //Предпросмотр угла поворота
    private void picPreview_paint(Object sender, PaintEvent e) {
        drawPreview();
    }

    /**
     * Redraws the angle preview from scratch on each call. It picks a rotation and offsets from
     * angel and the shelf flags, rotates every outline point about the panel centre, clears the
     * panel and draws the polylines. It is called from picPreview_paint and from angelConvert, so
     * every accepted angle change redraws it. The Graphics object is created for each call and
     * disposed at the end.
     */
    private void drawPreview() {
        double curAngel = 0;
        int addX = 0, addY = 0, speX = 0, speY = 0;
        // The panel centre is the pivot of the rotation; for the 112 by 112 panel both coordinates
        // are 56.
        int basedX = this.picPreview.getSize().x / 2;
        int basedY = this.picPreview.getSize().y / 2;
        Graphics gM = picPreview.createGraphics();
        Point[] copyA = new Point[8];
        Point[] copyB = new Point[9];
        Point[] copyDot = new Point[4];
        Point[] copySign = new Point[3];
        Point[] copySign_R = new Point[3];
        Point point = new Point();

        // With a shelf, angles strictly between -90 and -60 or between 90 and 120 are drawn
        // unrotated, and -60 to 90 rotate by the angle itself. 120 to 180 rotate by angel - 180,
        // and -180 to -90 by angel + 180. The negation turns positive angles counterclockwise on
        // screen, where y grows downward; for 150 the result is -(150 - 180) = 30 degrees, in
        // radians.
        if (shelf1 || shelf2 || shelf3){
            if (this.angel > -90 && this.angel < -60)
                curAngel = 0;
            if (this.angel > 90 && this.angel < 120)
                curAngel = 0;
            if (this.angel >= -60 && this.angel <= 90)
                curAngel = -((angel * Math.PI) / 180);
            if (this.angel >= 120 && this.angel < 180)
                curAngel = -(((angel - 180) * Math.PI) / 180);
            if (this.angel >= -180 && this.angel <= -90)
                curAngel = -(((180 + angel) * Math.PI) / 180);
            // The 85-pixel frame is centred in the panel: (112 - 85) / 2 = 13 on each axis.
            addX = (this.picPreview.getSize().x - 85) / 2;
            addY = (this.picPreview.getSize().y - 85) / 2;
        }

        // Without a shelf the same bands apply, but the two flipped bands also shift the outline
        // by speX 20 and speY 45 before rotation. The frame is 62 pixels wide, so addX is (112 -
        // 62) / 2 = 25 while addY stays 13.
        if (!shelf1 && !shelf2 && !shelf3) {
            if (this.angel > -90 && this.angel < -60) {
                curAngel = 0;
                speX = 0;
                speY = 0;
            } else if (this.angel > 90 && this.angel < 120) {
                curAngel = 0;
                speX = 0;
                speY = 0;
            } else if (this.angel >= -60 && this.angel <= 90) {
                curAngel = -((angel * Math.PI) / 180);
                speX = 0;
                speY = 0;
            } else if (this.angel >= 120 & this.angel < 180) {
                curAngel = -(((angel - 180) * Math.PI) / 180);
                speX = 20;
                speY = 45;
            } else if (this.angel >= -180 & this.angel <= -90) {
                curAngel = -(((180 + angel) * Math.PI) / 180);
                speX = 20;
                speY = 45;
            }
            addX = (this.picPreview.getSize().x - 62) / 2;
            addY = (this.picPreview.getSize().y - 85) / 2;
        }

        // cos and sin are computed once. Each loop below applies x' = (x - cx) cos - (y - cy) sin
        // + cx and y' = (x - cx) sin + (y - cy) cos + cy to one polyline, and the int cast
        // truncates each coordinate.
        double cos = Math.cos(curAngel);
        double sin = Math.sin(curAngel);

        for (int i = 0; i < copyA.length; i++) {
            copyA[i] = new Point();
            copyA[i].x = (int)((vPolyA[i].x + addX + speX - basedX) * cos
                    - (vPolyA[i].y + addY + speY - basedY) * sin + basedX);
            copyA[i].y = (int)((vPolyA[i].x + addX + speX - basedX) * sin
                    + (vPolyA[i].y + addY + speY - basedY) * cos + basedY);
        }
        for (int i = 0; i < copyB.length; i++) {
            copyB[i] = new Point();
            copyB[i].x = (int)((vPolyB[i].x + addX + speX - basedX) * cos
                    - (vPolyB[i].y + addY + speY - basedY) * sin + basedX);
            copyB[i].y = (int)((vPolyB[i].x + addX + speX - basedX) * sin
                    + (vPolyB[i].y + addY + speY - basedY) * cos + basedY);
        }
        for (int i = 0; i < copyDot.length; i++) {
            copyDot[i] = new Point();
            copyDot[i].x = (int)((vDot[i].x + addX + speX - basedX) * cos
                    - (vDot[i].y + addY + speY - basedY) * sin + basedX);
            copyDot[i].y = (int)((vDot[i].x + addX + speX - basedX) * sin
                    + (vDot[i].y + addY + speY - basedY) * cos + basedY);
        }
        // vSign and vSign_R leave out speX and speY, so in the flipped bands without a shelf they
        // are not shifted along with the outline.
        for (int i = 0; i < copySign.length; i++) {
            copySign[i] = new Point();
            copySign[i].x = (int)((vSign[i].x + addX - basedX) * cos
                    - (vSign[i].y + addY - basedY) * sin + basedX);
            copySign[i].y = (int)((vSign[i].x + addX - basedX) * sin
                    + (vSign[i].y + addY - basedY) * cos + basedY);
        }
        for (int i = 0; i < copySign_R.length; i++) {
            copySign_R[i] = new Point();
            copySign_R[i].x = (int)((vSign_R[i].x + addX - basedX) * cos
                    - (vSign_R[i].y + addY - basedY) * sin + basedX);
            copySign_R[i].y = (int)((vSign_R[i].x + addX - basedX) * sin
                    + (vSign_R[i].y + addY - basedY) * cos + basedY);
        }
        // The whole panel is cleared to white first, since drawing goes straight to the panel and
        // the previous outline must be erased.
        gM.setBackColor(Color.WHITE);
        gM.clearRect(0, 0, basedX*2, basedY*2);

        gM.drawLines(copyA);
        gM.drawLines(copyB);
        gM.drawLines(copyDot);
        // With a shelf, vSign is drawn and then a straight line from its last transformed point to
        // the transformed vShelf.
        if (shelf1 || shelf2 || shelf3) {
            gM.drawLines(copySign);
            point.x = (int)((vShelf.x + addX - basedX) * cos -
                    (vShelf.y + addY - basedY) * sin + basedX);
            point.y = (int)((vShelf.x + addX - basedX) * sin +
                    (vShelf.y + addY - basedY) * cos + basedY);
            gM.drawLine(copySign[2], point);
        }
        // Without a shelf, vSign_R is drawn in place of vSign for the flipped bands.
        if (!shelf1 && !shelf2 && !shelf3)
            if (this.angel >= 120 && this.angel <= 180 || this.angel >= -180 && this.angel <= -90)
                gM.drawLines(copySign_R);
            else
                gM.drawLines(copySign);
        gM.dispose();
    }

    //Функция проверки ввода в главном окне
    private boolean checkInput(String text, double limit, boolean hasLimit)
    {
        double conv = 0;
        try
        {
            conv = Value.toDouble(text);
        }
        catch (ArrayIndexOutOfBoundsException arrE)
        {
            return false;
        }
        catch (NumberFormatException numE)
        {
            return false;
        }
        if(hasLimit == true && conv < limit)
        {
            return false;
        }
        // This second check is needed because conv < limit lets zero pass when limit is 0.
        if(hasLimit == true && limit == 0 && conv == 0)
        {
            return false;
        }
        return true;
    }

    //Помощь
    private void butHelp_click(Object sender, Event e) {
        Help.showHelp(this, "Support\\Roughness.chm");
    }

    /**
     * Saves the settings on every close, then releases the bCAD registration if this form made it
     * in onActivate. If a top window is no longer registered, the method stops with an Error
     * before the base handler runs.
     */
    protected void onClosing(CancelEvent ce) {
        saveAppINI();
        if(m_topWindow) {
            if(!m_registered) {
                throw new Error("Error in bCADForm");
            }
            // m_registered is cleared before unregistering, so the flags already show the new
            // state.
            m_registered = false;
            bCAD.unregisterRootWindow(this.getHandle());
        }
        super.onClosing(ce);
    }

    //Щелчок по заголовкам вкладок: проверяем поля и переключаемся на первую вкладку
    protected void onMouseDown(MouseEvent me) {
        // Only clicks strictly inside the first tab header are handled; with the initForm layout
        // that means x between 4 and 154 and y between 8 and 28. All four numeric fields are
        // checked, and each failure is reported through activeIfFalse. Only when all pass are the
        // values taken over, the tab control enabled and the first page selected; the angle is
        // stored here without angelConvert.
        if (me.x < xC && me.y < yC && me.x > x1 && me.y > y1) {
            boolean opA = checkInput(edtAngel.getText(), 0, false);
            if (!opA)
                activeIfFalse(edtAngel, 0, false);
            boolean opS = checkInput(edtStep.getText(), 0, false);
            if (!opS)
                activeIfFalse(edtStep, 0, false);
            boolean opFLW = checkInput(edtFLW.getText(), 0, true);
            if (!opFLW)
                activeIfFalse(edtFLW, 0, true);
            boolean opSLW = checkInput(edtSLW.getText(), 0, true);
            if (!opSLW)
                activeIfFalse(edtSLW, 0, true);
            if (opA && opS && opFLW & opSLW) {
                this.angel = Value.toDouble(edtAngel.getText());
                this.step = Value.toDouble(edtStep.getText());
                this.fontLW = Value.toDouble(edtFLW.getText());
                this.signLW = Value.toDouble(edtSLW.getText());
                this.tabCtrl.setEnabled(true);
                this.tabCtrl.setSelectedIndex(0);
            }
        }
    }

    /**
     * Moving the pointer below the header row, to y greater than 28, enables the tab control again
     * and undoes tabCtrl_mouseEnter.
     */
    protected void onMouseMove(MouseEvent me) {
        if(me.y > yC)
        {
            tabCtrl.setEnabled(true);
        }
    }

    /**
     * The colour number is read back from the button rather than from the event.
     */
    private void butColor_colorChanged(Object sender, ColorEvent e) {
        this.color = this.butColor.getColorNumber();
    }

    private void initForm()
    {
        // Builds and configures every control, binds event handlers by method name and assembles
        // the parent-child tree at the end with setNewControls. Because handlers are named by
        // string, renaming a handler method also means changing its string here. Icons and image
        // streams come from the resource manager under this class name.
        IResourceManager resources = new ResourceManager(this, "RoughMainWind");

        //
        // RoughMainWind
        //
        this.setText("Шероховатость поверхности");
        this.setAutoScaleBaseSize(new Point(5, 13));
        this.setBorderStyle(1);
        this.setClientSize(new Point(489, 366));
        this.setIcon((Icon)(resources.getObject("this_icon")));
        this.setMaximizeBox(false);
        this.setMinimizeBox(false);
        this.setStartPosition(1);
        // The Escape handler is bound to the form here and again to tabCtrl and butFinish below.
        this.addOnKeyDown(new KeyEventHandler(this, "app_keyDown"));
        //
        // tabCtrl
        //
        this.tabCtrl.setLocation(new Point(4, 8));
        this.tabCtrl.setSize(new Point(480, 320));
        this.tabCtrl.setTabIndex(0);
        this.tabCtrl.setText("tabControl1");
        this.tabCtrl.setItemSize(new Point(150, 20));
        // The second page is selected at start, and tabCtrl_mouseEnter treats index 1 as that
        // page.
        this.tabCtrl.setSelectedIndex(1);
        this.tabCtrl.setSizeMode(2);
        this.tabCtrl.addOnKeyDown(new KeyEventHandler(this, "app_keyDown"));
        this.tabCtrl.addOnMouseEnter(new EventHandler(this, "tabCtrl_mouseEnter"));
        // Every page change erases the schematic highlight through paintZero_enter.
        this.tabCtrl.addOnSelectedIndexChanged(new EventHandler(this, "paintZero_enter"));
        //
        // tP1
        //
        this.tP1.setLocation(new Point(4, 24));
        this.tP1.setSize(new Point(472, 292));
        this.tP1.setTabIndex(0);
        this.tP1.setText("Вид");
        //
        // tP2
        //
        this.tP2.setLocation(new Point(4, 24));
        this.tP2.setSize(new Point(472, 292));
        this.tP2.setTabIndex(1);
        this.tP2.setText("Параметры");
        //
        // butFinish
        //
        this.butFinish.setLocation(new Point(32, 336));
        this.butFinish.setSize(new Point(136, 24));
        this.butFinish.setTabIndex(1);
        this.butFinish.setTabStop(false);
        this.butFinish.setText("Вставить");
        this.butFinish.addOnClick(new EventHandler(this, "butFinish_click"));
        this.butFinish.addOnEnter(new EventHandler(this, "paintZero_enter"));
        this.butFinish.addOnKeyDown(new KeyEventHandler(this, "app_keyDown"));
        //
        // grBoxType
        //
        this.grBoxType.setLocation(new Point(8, 0));
        this.grBoxType.setSize(new Point(80, 160));
        this.grBoxType.setTabIndex(0);
        this.grBoxType.setTabStop(false);
        this.grBoxType.setText("Знак");
        //
        // picBoxS1
        //
        this.picBoxS1.setEnabled(false);
        this.picBoxS1.setLocation(new Point(8, 24));
        this.picBoxS1.setSize(new Point(32, 32));
        this.picBoxS1.setTabIndex(0);
        this.picBoxS1.setTabStop(false);
        this.picBoxS1.setText("pictureBox1");
        this.picBoxS1.setImage((Icon)(resources.getObject("picBoxS1_image")));
        //
        // picBoxS2
        //
        this.picBoxS2.setEnabled(false);
        this.picBoxS2.setLocation(new Point(8, 72));
        this.picBoxS2.setSize(new Point(32, 32));
        this.picBoxS2.setTabIndex(1);
        this.picBoxS2.setTabStop(false);
        this.picBoxS2.setText("pictureBox2");
        this.picBoxS2.setImage((Icon)(resources.getObject("picBoxS2_image")));
        //
        // picBoxS3
        //
        this.picBoxS3.setEnabled(false);
        this.picBoxS3.setLocation(new Point(8, 120));
        this.picBoxS3.setSize(new Point(32, 32));
        this.picBoxS3.setTabIndex(2);
        this.picBoxS3.setTabStop(false);
        this.picBoxS3.setText("pictureBox3");
        this.picBoxS3.setImage((Icon)(resources.getObject("picBoxS3_image")));
        //
        // rButT1
        //
        this.rButT1.setLocation(new Point(48, 32));
        this.rButT1.setSize(new Point(24, 23));
        this.rButT1.setTabIndex(3);
        this.rButT1.setTabStop(true);
        this.rButT1.setText(" ");
        this.rButT1.setChecked(true);
        this.rButT1.addOnEnter(new EventHandler(this, "paintZero_enter"));
        //
        // rButT2
        //
        this.rButT2.setLocation(new Point(48, 80));
        this.rButT2.setSize(new Point(24, 23));
        this.rButT2.setTabIndex(4);
        this.rButT2.setText(" ");
        this.rButT2.addOnEnter(new EventHandler(this, "paintZero_enter"));
        //
        // rButT3
        //
        this.rButT3.setLocation(new Point(48, 128));
        this.rButT3.setSize(new Point(24, 23));
        this.rButT3.setTabIndex(5);
        this.rButT3.setText(" ");
        this.rButT3.addOnEnter(new EventHandler(this, "paintZero_enter"));
        //
        // cboRDDown
        //
        this.cboRDDown.setEnabled(false);
        this.cboRDDown.setLocation(new Point(72, 48));
        this.cboRDDown.setSize(new Point(56, 21));
        this.cboRDDown.setTabIndex(2);
        this.cboRDDown.setText("");
        this.cboRDDown.setStyle(2);
        this.cboRDDown.addOnEnter(new EventHandler(this, "cboRDDown_enter"));
        //
        // cboRDUp
        //
        this.cboRDUp.setEnabled(false);
        this.cboRDUp.setLocation(new Point(72, 20));
        this.cboRDUp.setSize(new Point(56, 21));
        this.cboRDUp.setTabIndex(1);
        this.cboRDUp.setText("");
        this.cboRDUp.setStyle(2);
        this.cboRDUp.addOnEnter(new EventHandler(this, "cboRDUp_enter"));
        //
        // cboRPar
        //
        this.cboRPar.setLocation(new Point(12, 20));
        this.cboRPar.setSize(new Point(52, 21));
        this.cboRPar.setTabIndex(0);
        this.cboRPar.setText("");
        this.cboRPar.setStyle(2);
        // Item order matters: cboRPar_selectedIndexChanged treats index 0 as blank and index 2 as
        // the choice that takes the short value slice.
        this.cboRPar.setItems(new Object[] {"", "Rz", "Ra", "Rmax"});
        this.cboRPar.addOnEnter(new EventHandler(this, "cboRPar_enter"));
        this.cboRPar.addOnSelectedIndexChanged(new EventHandler(this, "cboRPar_selectedIndexChanged"));
        //
        // cboRSDown
        //
        this.cboRSDown.setEnabled(false);
        this.cboRSDown.setLocation(new Point(72, 48));
        this.cboRSDown.setSize(new Point(56, 21));
        this.cboRSDown.setTabIndex(2);
        this.cboRSDown.setText("");
        this.cboRSDown.setStyle(2);
        // cboRSDown has a leading blank that cboRSUp lacks, like the pair of height bounds.
        this.cboRSDown.setItems(new Object[] {"", "12.5", "10.0", "8.0", "6.3", "5.0", "4.0", "3.2", "2.5", "2.0", "1.6", "1.25", "1.00", "0.80", "0.63", "0.50", "0.40", "0.32", "0.25", "0.20", "0.160", "0.125", "0.100", "0.080", "0.063", "0.050", "0.040", "0.032", "0.025", "0.020", "0.0160", "0.0125", "0.0100", "0.0080", "0.0060", "0.0050", "0.0040", "0.0030", "0.0020"});
        this.cboRSDown.addOnEnter(new EventHandler(this, "cboRSDown_enter"));
        //
        // grBoxS
        //
        this.grBoxS.setLocation(new Point(96, 80));
        this.grBoxS.setSize(new Point(144, 80));
        this.grBoxS.setTabIndex(2);
        this.grBoxS.setTabStop(false);
        this.grBoxS.setText("Шаговый параметр");
        //
        // grBoxR
        //
        this.grBoxR.setLocation(new Point(96, 0));
        this.grBoxR.setSize(new Point(144, 80));
        this.grBoxR.setTabIndex(1);
        this.grBoxR.setTabStop(false);
        this.grBoxR.setText("Высотный параметр");
        //
        // cboLPr
        //
        this.cboLPr.setLocation(new Point(20, 36));
        this.cboLPr.setSize(new Point(40, 21));
        this.cboLPr.setTabIndex(0);
        this.cboLPr.setText("");
        this.cboLPr.setStyle(2);
        // Index 0 is blank; cboLPr_selectedIndexChanged disables the dependent lists for it.
        this.cboLPr.setItems(new Object[] {"", "5", "10", "15", "20", "25", "30", "40", "50", "60", "70", "80", "90"});
        this.cboLPr.addOnEnter(new EventHandler(this, "cboLPr_enter"));
        this.cboLPr.addOnSelectedIndexChanged(new EventHandler(this, "cboLPr_selectedIndexChanged"));
        //
        // cboRSUp
        //
        this.cboRSUp.setEnabled(false);
        this.cboRSUp.setLocation(new Point(72, 20));
        this.cboRSUp.setSize(new Point(56, 21));
        this.cboRSUp.setTabIndex(1);
        this.cboRSUp.setText("");
        this.cboRSUp.setStyle(2);
        this.cboRSUp.setItems(new Object[] {"12.5", "10.0", "8.0", "6.3", "5.0", "4.0", "3.2", "2.5", "2.0", "1.6", "1.25", "1.00", "0.80", "0.63", "0.50", "0.40", "0.32", "0.25", "0.20", "0.160", "0.125", "0.100", "0.080", "0.063", "0.050", "0.040", "0.032", "0.025", "0.020", "0.0160", "0.0125", "0.0100", "0.0080", "0.0060", "0.0050", "0.0040", "0.0030", "0.0020"});
        this.cboRSUp.addOnEnter(new EventHandler(this, "cboRSUp_enter"));
        //
        // cboLPrUp
        //
        this.cboLPrUp.setEnabled(false);
        this.cboLPrUp.setLocation(new Point(64, 20));
        this.cboLPrUp.setSize(new Point(48, 21));
        this.cboLPrUp.setTabIndex(1);
        this.cboLPrUp.setText("");
        this.cboLPrUp.setStyle(2);
        this.cboLPrUp.setItems(new Object[] {"10", "15", "20", "25", "30", "40", "50", "60", "70", "80", "90"});
        this.cboLPrUp.addOnEnter(new EventHandler(this, "cboLPrUp_enter"));
        //
        // cboLPrDown
        //
        this.cboLPrDown.setEnabled(false);
        this.cboLPrDown.setLocation(new Point(64, 48));
        this.cboLPrDown.setSize(new Point(48, 21));
        this.cboLPrDown.setTabIndex(2);
        this.cboLPrDown.setText("");
        this.cboLPrDown.setStyle(2);
        this.cboLPrDown.setItems(new Object[] {"", "10", "15", "20", "25", "30", "40", "50", "60", "70", "80", "90"});
        this.cboLPrDown.addOnEnter(new EventHandler(this, "cboLPrDown_enter"));
        this.cboLPrDown.addOnSelectedIndexChanged(new EventHandler(this, "cboLPrDown_selectedIndexChanged"));
        //
        // lblT
        //
        this.lblT.setFont(new Font("Arial", 18.0f, 8, 700, true, false, false, 1, 0));
        this.lblT.setLocation(new Point(4, 20));
        this.lblT.setSize(new Point(12, 28));
        this.lblT.setTabIndex(3);
        this.lblT.setTabStop(false);
        this.lblT.setText("t");
        this.lblT.setAutoSize(true);
        this.lblT.setTextAlign(1);
        //
        // cboLPrDeltaU
        //
        this.cboLPrDeltaU.setEnabled(false);
        this.cboLPrDeltaU.setLocation(new Point(116, 20));
        this.cboLPrDeltaU.setSize(new Point(48, 21));
        this.cboLPrDeltaU.setTabIndex(4);
        this.cboLPrDeltaU.setText("");
        this.cboLPrDeltaU.setStyle(2);
        // Both tolerance lists share these ten items, with a blank first; the minus sign is
        // written as an en dash.
        this.cboLPrDeltaU.setItems(new Object[] {"", "+10%", "+20%", "+30%", "\u201310%", "\u201320%", "\u201330%", "±10%", "±20%", "±30%"});
        this.cboLPrDeltaU.addOnEnter(new EventHandler(this, "cboLPrDeltaU_enter"));
        //
        // cboLPrDeltaD
        //
        this.cboLPrDeltaD.setEnabled(false);
        this.cboLPrDeltaD.setLocation(new Point(116, 48));
        this.cboLPrDeltaD.setSize(new Point(48, 21));
        this.cboLPrDeltaD.setTabIndex(5);
        this.cboLPrDeltaD.setText("");
        this.cboLPrDeltaD.setStyle(2);
        this.cboLPrDeltaD.setItems(new Object[] {"", "+10%", "+20%", "+30%", "\u201310%", "\u201320%", "\u201330%", "±10%", "±20%", "±30%"});
        this.cboLPrDeltaD.addOnEnter(new EventHandler(this, "cboLPrDeltaD_enter"));
        //
        // cboSPar
        //
        this.cboSPar.setLocation(new Point(12, 20));
        this.cboSPar.setSize(new Point(52, 21));
        this.cboSPar.setTabIndex(0);
        this.cboSPar.setText("");
        this.cboSPar.setStyle(2);
        this.cboSPar.setItems(new Object[] {"", "Sm", "S"});
        this.cboSPar.addOnEnter(new EventHandler(this, "cboSPar_enter"));
        this.cboSPar.addOnSelectedIndexChanged(new EventHandler(this, "cboSPar_selectedIndexChanged"));
        //
        // grBoxT
        //
        this.grBoxT.setLocation(new Point(8, 160));
        this.grBoxT.setSize(new Point(176, 80));
        this.grBoxT.setTabIndex(3);
        this.grBoxT.setTabStop(false);
        this.grBoxT.setText("Относительная длина профиля");
        //
        // grBoxVec
        //
        this.grBoxVec.setLocation(new Point(296, 160));
        this.grBoxVec.setSize(new Point(168, 80));
        this.grBoxVec.setTabIndex(5);
        this.grBoxVec.setTabStop(false);
        this.grBoxVec.setText("");
        //
        // picBoxRV1
        //
        this.picBoxRV1.setEnabled(false);
        this.picBoxRV1.setLocation(new Point(16, 20));
        this.picBoxRV1.setSize(new Point(16, 16));
        this.picBoxRV1.setTabIndex(0);
        this.picBoxRV1.setTabStop(false);
        this.picBoxRV1.setText("pictureBox4");
        this.picBoxRV1.setImage((Icon)(resources.getObject("picBoxRV1_image")));
        //
        // picBoxRV2
        //
        this.picBoxRV2.setEnabled(false);
        this.picBoxRV2.setLocation(new Point(68, 20));
        this.picBoxRV2.setSize(new Point(16, 16));
        this.picBoxRV2.setTabIndex(3);
        this.picBoxRV2.setTabStop(false);
        this.picBoxRV2.setText("pictureBox4");
        this.picBoxRV2.setImage((Icon)(resources.getObject("picBoxRV2_image")));
        //
        // picBoxRV3
        //
        this.picBoxRV3.setEnabled(false);
        this.picBoxRV3.setLocation(new Point(120, 20));
        this.picBoxRV3.setSize(new Point(16, 16));
        this.picBoxRV3.setTabIndex(1);
        this.picBoxRV3.setTabStop(false);
        this.picBoxRV3.setText("pictureBox4");
        this.picBoxRV3.setImage((Icon)(resources.getObject("picBoxRV3_image")));
        //
        // picBoxRV4
        //
        this.picBoxRV4.setEnabled(false);
        this.picBoxRV4.setLocation(new Point(16, 52));
        this.picBoxRV4.setSize(new Point(16, 16));
        this.picBoxRV4.setTabIndex(4);
        this.picBoxRV4.setTabStop(false);
        this.picBoxRV4.setText("pictureBox4");
        this.picBoxRV4.setImage((Icon)(resources.getObject("picBoxRV4_image")));
        //
        // picBoxRV5
        //
        this.picBoxRV5.setEnabled(false);
        this.picBoxRV5.setLocation(new Point(68, 52));
        this.picBoxRV5.setSize(new Point(16, 16));
        this.picBoxRV5.setTabIndex(2);
        this.picBoxRV5.setTabStop(false);
        this.picBoxRV5.setText("pictureBox4");
        this.picBoxRV5.setImage((Icon)(resources.getObject("picBoxRV5_image")));
        //
        // picBoxRV6
        //
        this.picBoxRV6.setEnabled(false);
        this.picBoxRV6.setLocation(new Point(120, 52));
        this.picBoxRV6.setSize(new Point(16, 16));
        this.picBoxRV6.setTabIndex(5);
        this.picBoxRV6.setTabStop(false);
        this.picBoxRV6.setText("pictureBox4");
        this.picBoxRV6.setImage((Icon)(resources.getObject("picBoxRV6_image")));
        //
        // rButRV1
        //
        this.rButRV1.setLocation(new Point(40, 20));
        this.rButRV1.setSize(new Point(20, 16));
        this.rButRV1.setTabIndex(6);
        this.rButRV1.setTabStop(true);
        this.rButRV1.setText(" ");
        this.rButRV1.setChecked(true);
        this.rButRV1.addOnEnter(new EventHandler(this, "vec_enter"));
        //
        // rButRV2
        //
        this.rButRV2.setLocation(new Point(92, 20));
        this.rButRV2.setSize(new Point(20, 16));
        this.rButRV2.setTabIndex(7);
        this.rButRV2.setText(" ");
        this.rButRV2.addOnEnter(new EventHandler(this, "vec_enter"));
        //
        // rButRV3
        //
        this.rButRV3.setLocation(new Point(144, 20));
        this.rButRV3.setSize(new Point(20, 16));
        this.rButRV3.setTabIndex(8);
        this.rButRV3.setText(" ");
        this.rButRV3.addOnEnter(new EventHandler(this, "vec_enter"));
        //
        // rButRV4
        //
        this.rButRV4.setLocation(new Point(40, 52));
        this.rButRV4.setSize(new Point(20, 16));
        this.rButRV4.setTabIndex(9);
        this.rButRV4.setText(" ");
        this.rButRV4.addOnEnter(new EventHandler(this, "vec_enter"));
        //
        // rButRV5
        //
        this.rButRV5.setLocation(new Point(92, 52));
        this.rButRV5.setSize(new Point(20, 16));
        this.rButRV5.setTabIndex(10);
        this.rButRV5.setText(" ");
        this.rButRV5.addOnEnter(new EventHandler(this, "vec_enter"));
        //
        // rButRV6
        //
        this.rButRV6.setLocation(new Point(144, 52));
        this.rButRV6.setSize(new Point(20, 16));
        this.rButRV6.setTabIndex(11);
        this.rButRV6.setText(" ");
        this.rButRV6.addOnEnter(new EventHandler(this, "vec_enter"));
        //
        // chBoxRVec
        //
        this.chBoxRVec.setSize(new Point(160, 16));
        this.chBoxRVec.setTabIndex(12);
        this.chBoxRVec.setText("Направление неровностей");
        this.chBoxRVec.setChecked(true);
        // The box starts checked, so the direction buttons start enabled until readAppINI applies
        // the saved state.
        this.chBoxRVec.setCheckState(1);
        this.chBoxRVec.addOnEnter(new EventHandler(this, "vec_enter"));
        this.chBoxRVec.addOnCheckedChanged(new EventHandler(this, "chBoxRVec_checkedChanged"));
        //
        // grBoxL
        //
        this.grBoxL.setLocation(new Point(192, 160));
        this.grBoxL.setSize(new Point(96, 80));
        this.grBoxL.setTabIndex(4);
        this.grBoxL.setTabStop(false);
        this.grBoxL.setText("Базовая длина");
        //
        // cboLUp
        //
        this.cboLUp.setLocation(new Point(20, 20));
        this.cboLUp.setSize(new Point(56, 21));
        this.cboLUp.setTabIndex(0);
        this.cboLUp.setText("");
        this.cboLUp.setItemHeight(13);
        this.cboLUp.setStyle(2);
        // cboLUp and cboLDown share the same items, with a blank first.
        this.cboLUp.setItems(new Object[] {"", "25.0", "8.00", "2.50", "0.80", "0.25", "0.08", "0.03", "0.01"});
        this.cboLUp.addOnEnter(new EventHandler(this, "cboLUp_enter"));
        this.cboLUp.addOnSelectedIndexChanged(new EventHandler(this, "cboLUp_selectedIndexChanged"));
        //
        // cboLDown
        //
        this.cboLDown.setEnabled(false);
        this.cboLDown.setLocation(new Point(20, 48));
        this.cboLDown.setSize(new Point(56, 21));
        this.cboLDown.setTabIndex(1);
        this.cboLDown.setText("");
        this.cboLDown.setStyle(2);
        this.cboLDown.setItems(new Object[] {"", "25.0", "8.00", "2.50", "0.80", "0.25", "0.08", "0.03", "0.01"});
        this.cboLDown.addOnEnter(new EventHandler(this, "cboLDown_enter"));
        //
        // grBoxD
        //
        this.grBoxD.setLocation(new Point(8, 240));
        this.grBoxD.setSize(new Point(456, 48));
        this.grBoxD.setTabIndex(6);
        this.grBoxD.setTabStop(false);
        this.grBoxD.setText("Способ обработки и другие дополнительные указания");
        //
        // edtData
        //
        this.edtData.setLocation(new Point(16, 17));
        this.edtData.setSize(new Point(424, 20));
        this.edtData.setTabIndex(0);
        this.edtData.setText("");
        this.edtData.setAcceptsReturn(false);
        this.edtData.setWordWrap(false);
        this.edtData.addOnEnter(new EventHandler(this, "edtData_enter"));
        this.edtData.addOnTextChanged(new EventHandler(this, "edtData_textChanged"));
        //
        // grBoxView
        //
        this.grBoxView.setLocation(new Point(248, 0));
        this.grBoxView.setSize(new Point(216, 160));
        this.grBoxView.setTabIndex(7);
        this.grBoxView.setTabStop(false);
        this.grBoxView.setText("");
        //
        // pView
        //
        this.pView.setLocation(new Point(8, 16));
        // pView has the same 200 by 136 size as bmpT and the imRough images, so drawBitmap copies
        // the whole bitmap at offset 0, 0.
        this.pView.setSize(new Point(200, 136));
        this.pView.setTabIndex(0);
        this.pView.setText("panel1");
        this.pView.addOnPaint(new PaintEventHandler(this, "pView_paint"));
        //
        // imRough
        //
        this.imRough.setImageSize(new Point(200, 136));
        // White is set as the mask colour of the image list.
        this.imRough.setMaskColor(Color.WHITE);
        this.imRough.setImageStream((ImageListStreamer)(resources.getObject("imRough_imageStream")));
        //
        // grBoxAlign
        //
        this.grBoxAlign.setLocation(new Point(8, 16));
        this.grBoxAlign.setSize(new Point(112, 136));
        this.grBoxAlign.setTabIndex(0);
        this.grBoxAlign.setTabStop(false);
        this.grBoxAlign.setText("Выравнивание");
        //
        // picBoxAlign1
        //
        this.picBoxAlign1.setEnabled(false);
        this.picBoxAlign1.setLocation(new Point(28, 24));
        this.picBoxAlign1.setSize(new Point(25, 24));
        this.picBoxAlign1.setTabIndex(0);
        this.picBoxAlign1.setTabStop(false);
        this.picBoxAlign1.setText("pictureBox10");
        this.picBoxAlign1.setImage((Icon)(resources.getObject("picBoxAlign1_image")));
        //
        // picBoxAlign2
        //
        this.picBoxAlign2.setEnabled(false);
        this.picBoxAlign2.setLocation(new Point(28, 64));
        this.picBoxAlign2.setSize(new Point(26, 24));
        this.picBoxAlign2.setTabIndex(1);
        this.picBoxAlign2.setTabStop(false);
        this.picBoxAlign2.setText("pictureBox11");
        this.picBoxAlign2.setImage((Icon)(resources.getObject("picBoxAlign2_image")));
        //
        // picBoxAlign3
        //
        this.picBoxAlign3.setEnabled(false);
        this.picBoxAlign3.setLocation(new Point(28, 104));
        this.picBoxAlign3.setSize(new Point(24, 24));
        this.picBoxAlign3.setTabIndex(2);
        this.picBoxAlign3.setTabStop(false);
        this.picBoxAlign3.setText("pictureBox12");
        this.picBoxAlign3.setImage((Icon)(resources.getObject("picBoxAlign3_image")));
        //
        // rButAl1
        //
        this.rButAl1.setLocation(new Point(68, 24));
        this.rButAl1.setSize(new Point(24, 23));
        this.rButAl1.setTabIndex(5);
        this.rButAl1.setTabStop(true);
        this.rButAl1.setText(" ");
        this.rButAl1.setChecked(true);
        //
        // rButAl2
        //
        this.rButAl2.setLocation(new Point(68, 64));
        this.rButAl2.setSize(new Point(24, 23));
        this.rButAl2.setTabIndex(4);
        this.rButAl2.setText(" ");
        //
        // rButAl3
        //
        this.rButAl3.setLocation(new Point(68, 104));
        this.rButAl3.setSize(new Point(24, 23));
        this.rButAl3.setTabIndex(3);
        this.rButAl3.setText(" ");
        //
        // grBoxFL
        //
        this.grBoxFL.setLocation(new Point(160, 152));
        this.grBoxFL.setSize(new Point(304, 96));
        this.grBoxFL.setTabIndex(2);
        this.grBoxFL.setTabStop(false);
        this.grBoxFL.setText("Шрифт и линии");
        //
        // picBoxFH
        //
        this.picBoxFH.setEnabled(false);
        this.picBoxFH.setLocation(new Point(180, 24));
        this.picBoxFH.setSize(new Point(26, 24));
        this.picBoxFH.setTabIndex(0);
        this.picBoxFH.setTabStop(false);
        this.picBoxFH.setText("pictureBox13");
        this.picBoxFH.setImage((Icon)(resources.getObject("picBoxFH_image")));
        //
        // picBoxFLW
        //
        this.picBoxFLW.setEnabled(false);
        this.picBoxFLW.setLocation(new Point(70, 24));
        this.picBoxFLW.setSize(new Point(25, 24));
        this.picBoxFLW.setTabIndex(1);
        this.picBoxFLW.setTabStop(false);
        this.picBoxFLW.setText("pictureBox14");
        this.picBoxFLW.setImage((Icon)(resources.getObject("picBoxFLW_image")));
        //
        // picBoxSLW
        //
        this.picBoxSLW.setEnabled(false);
        this.picBoxSLW.setLocation(new Point(72, 56));
        this.picBoxSLW.setSize(new Point(22, 24));
        this.picBoxSLW.setTabIndex(2);
        this.picBoxSLW.setTabStop(false);
        this.picBoxSLW.setText("pictureBox15");
        this.picBoxSLW.setImage((Icon)(resources.getObject("picBoxSLW_image")));
        //
        // picBoxItal
        //
        this.picBoxItal.setEnabled(false);
        this.picBoxItal.setLocation(new Point(16, 56));
        this.picBoxItal.setSize(new Point(24, 24));
        this.picBoxItal.setTabIndex(3);
        this.picBoxItal.setTabStop(false);
        this.picBoxItal.setText("pictureBox17");
        this.picBoxItal.setImage((Icon)(resources.getObject("picBoxItal_image")));
        //
        // picBoxNorm
        //
        this.picBoxNorm.setEnabled(false);
        this.picBoxNorm.setLocation(new Point(16, 24));
        this.picBoxNorm.setSize(new Point(24, 24));
        this.picBoxNorm.setTabIndex(6);
        this.picBoxNorm.setTabStop(false);
        this.picBoxNorm.setText("pictureBox16");
        this.picBoxNorm.setImage((Icon)(resources.getObject("picBoxNorm_image")));
        //
        // edtFLW
        //
        this.edtFLW.setLocation(new Point(104, 24));
        this.edtFLW.setSize(new Point(56, 20));
        this.edtFLW.setTabIndex(4);
        // The DATA text is only shown until toEdit writes the loaded value during readAppINI.
        this.edtFLW.setText("DATA");
        this.edtFLW.setAcceptsReturn(false);
        this.edtFLW.setCharacterCasing(1);
        // The width is checked when focus leaves the field, not on each keystroke.
        this.edtFLW.addOnLeave(new EventHandler(this, "edtFLW_leave"));
        //
        // edtSLW
        //
        this.edtSLW.setLocation(new Point(104, 56));
        this.edtSLW.setSize(new Point(56, 20));
        this.edtSLW.setTabIndex(5);
        this.edtSLW.setText("DATA");
        this.edtSLW.setAcceptsReturn(false);
        this.edtSLW.setCharacterCasing(1);
        this.edtSLW.addOnLeave(new EventHandler(this, "edtSLW_leave"));
        //
        // cboFH
        //
        this.cboFH.setLocation(new Point(214, 24));
        this.cboFH.setSize(new Point(58, 21));
        this.cboFH.setTabIndex(9);
        this.cboFH.setText("");
        this.cboFH.setStyle(2);
        // The seven items are addressed by index through FontHeight, so their order must match the
        // saved settings.
        this.cboFH.setItems(new Object[] {"2.5 мм", "3.5 мм", "5.0 мм", "7.0 мм", "10  мм", "14  мм", "20  мм"});
        //
        // grBoxAngel
        //
        this.grBoxAngel.setLocation(new Point(128, 16));
        this.grBoxAngel.setSize(new Point(336, 136));
        this.grBoxAngel.setTabIndex(1);
        this.grBoxAngel.setTabStop(false);
        this.grBoxAngel.setText("Поворот");
        //
        // butOnDraw
        //
        this.butOnDraw.setLocation(new Point(8, 96));
        this.butOnDraw.setSize(new Point(192, 24));
        this.butOnDraw.setTabIndex(0);
        this.butOnDraw.setText("Показать на поле чертежа");
        this.butOnDraw.addOnClick(new EventHandler(this, "butOnDraw_click"));
        //
        // picPreview
        //
        this.picPreview.setBackColor(Color.WHITE);
        this.picPreview.setLocation(new Point(216, 16));
        // This 112 by 112 size sets the rotation centre at 56, 56 in drawPreview.
        this.picPreview.setSize(new Point(112, 112));
        this.picPreview.setTabIndex(8);
        this.picPreview.setText("panel1");
        this.picPreview.setBorderStyle(1);
        this.picPreview.addOnPaint(new PaintEventHandler(this, "picPreview_paint"));
        //
        // lblStep
        //
        this.lblStep.setLocation(new Point(120, 68));
        this.lblStep.setSize(new Point(24, 16));
        this.lblStep.setTabIndex(7);
        this.lblStep.setTabStop(false);
        this.lblStep.setText("Шаг");
        //
        // edtStep
        //
        this.edtStep.setLocation(new Point(144, 64));
        this.edtStep.setSize(new Point(56, 20));
        this.edtStep.setTabIndex(5);
        this.edtStep.setText("DATA");
        this.edtStep.setAcceptsReturn(false);
        this.edtStep.setCharacterCasing(1);
        this.edtStep.addOnLeave(new EventHandler(this, "edtStep_leave"));
        //
        // picBoxAxes
        //
        this.picBoxAxes.setLocation(new Point(104, 24));
        this.picBoxAxes.setSize(new Point(32, 32));
        this.picBoxAxes.setTabIndex(6);
        this.picBoxAxes.setTabStop(false);
        this.picBoxAxes.setText("pictureBox11");
        this.picBoxAxes.setImage((Icon)(resources.getObject("picBoxAxes_image")));
        //
        // picAngelUp
        //
        this.picAngelUp.setLocation(new Point(72, 36));
        this.picAngelUp.setSize(new Point(16, 32));
        this.picAngelUp.setTabIndex(3);
        this.picAngelUp.setTabStop(false);
        this.picAngelUp.setText("pictureBox10");
        this.picAngelUp.setImage((Icon)(resources.getObject("picAngelUp_image")));
        this.picAngelUp.addOnClick(new EventHandler(this, "picAngelUp_click"));
        //
        // picAngelDown
        //
        this.picAngelDown.setLocation(new Point(24, 36));
        this.picAngelDown.setSize(new Point(16, 32));
        this.picAngelDown.setTabIndex(2);
        this.picAngelDown.setTabStop(false);
        this.picAngelDown.setText("pictureBox9");
        this.picAngelDown.setImage((Icon)(resources.getObject("picAngelDown_image")));
        this.picAngelDown.addOnClick(new EventHandler(this, "picAngelDown_click"));
        //
        // edtAngel
        //
        this.edtAngel.setLocation(new Point(144, 24));
        this.edtAngel.setSize(new Point(56, 20));
        this.edtAngel.setTabIndex(4);
        this.edtAngel.setText("DATA");
        this.edtAngel.setAcceptsReturn(false);
        this.edtAngel.setCharacterCasing(1);
        this.edtAngel.addOnLeave(new EventHandler(this, "edtAngel_leave"));
        //
        // picBoxA2
        //
        this.picBoxA2.setLocation(new Point(40, 36));
        this.picBoxA2.setSize(new Point(32, 32));
        this.picBoxA2.setTabIndex(1);
        this.picBoxA2.setTabStop(false);
        this.picBoxA2.setText("pictureBox7");
        this.picBoxA2.setImage((Icon)(resources.getObject("picBoxA2_image")));
        this.picBoxA2.addOnClick(new EventHandler(this, "picBoxA2_click"));
        //
        // grBoxColor
        //
        this.grBoxColor.setLocation(new Point(8, 152));
        this.grBoxColor.setSize(new Point(144, 96));
        this.grBoxColor.setTabIndex(3);
        this.grBoxColor.setTabStop(false);
        this.grBoxColor.setText("Цвет");
        //
        // butColor
        //
        this.butColor.setLocation(new Point(16, 32));
        this.butColor.setSize(new Point(112, 32));
        this.butColor.setTabIndex(0);
        this.butColor.setText("");
        // Colour changes reach the color field only through this handler.
        this.butColor.addOnColorChanged(new ColorChangedHandler(this, "butColor_colorChanged"));
        //
        // rButNorm
        //
        this.rButNorm.setLocation(new Point(40, 32));
        this.rButNorm.setSize(new Point(30, 16));
        this.rButNorm.setTabIndex(8);
        this.rButNorm.setTabStop(true);
        this.rButNorm.setText(" ");
        this.rButNorm.setChecked(true);
        //
        // rButItal
        //
        this.rButItal.setLocation(new Point(40, 64));
        this.rButItal.setSize(new Point(30, 16));
        this.rButItal.setTabIndex(7);
        this.rButItal.setText(" ");
        //
        // imageList
        //
        this.imageList.setImageStream((ImageListStreamer)(resources.getObject("imageList_imageStream")));
        //
        // butHelp
        //
        this.butHelp.setLocation(new Point(176, 336));
        this.butHelp.setSize(new Point(24, 23));
        this.butHelp.setTabIndex(4);
        this.butHelp.setText("");
        this.butHelp.setTextAlign(18);
        this.butHelp.setImageAlign(18);
        this.butHelp.setImageIndex(0);
        this.butHelp.setImageList(this.imageList);
        this.butHelp.addOnClick(new EventHandler(this, "butHelp_click"));
        //
        // RoughMainWind
        //
        this.setNewControls(new Control[] {this.butHelp, this.butFinish, this.tabCtrl});
        this.tabCtrl.setNewControls(new Control[] {this.tP1, this.tP2});
        this.tP1.setNewControls(new Control[] {this.grBoxView, this.grBoxD, this.grBoxL, this.grBoxVec, this.grBoxT, this.grBoxS, this.grBoxR, this.grBoxType});
        this.tP2.setNewControls(new Control[] {this.grBoxAngel, this.grBoxColor, this.grBoxFL, this.grBoxAlign});
        this.grBoxType.setNewControls(new Control[] {this.rButT3, this.rButT2, this.rButT1, this.picBoxS3, this.picBoxS2, this.picBoxS1});
        this.grBoxS.setNewControls(new Control[] {this.cboRSDown, this.cboRSUp, this.cboSPar});
        this.grBoxR.setNewControls(new Control[] {this.cboRDDown, this.cboRDUp, this.cboRPar});
        this.grBoxT.setNewControls(new Control[] {this.cboLPrDeltaD, this.cboLPrDeltaU, this.lblT, this.cboLPrDown, this.cboLPrUp, this.cboLPr});
        this.grBoxVec.setNewControls(new Control[] {this.chBoxRVec, this.rButRV6, this.rButRV5, this.rButRV4, this.rButRV3, this.rButRV2, this.rButRV1, this.picBoxRV6, this.picBoxRV5, this.picBoxRV4, this.picBoxRV3, this.picBoxRV2, this.picBoxRV1});
        this.grBoxL.setNewControls(new Control[] {this.cboLDown, this.cboLUp});
        this.grBoxD.setNewControls(new Control[] {this.edtData});
        this.grBoxView.setNewControls(new Control[] {this.pView});
        this.grBoxAlign.setNewControls(new Control[] {this.rButAl3, this.rButAl2, this.rButAl1, this.picBoxAlign3, this.picBoxAlign2, this.picBoxAlign1});
        this.grBoxFL.setNewControls(new Control[] {this.cboFH, this.rButItal, this.rButNorm, this.picBoxNorm, this.edtSLW, this.edtFLW, this.picBoxItal, this.picBoxSLW, this.picBoxFLW, this.picBoxFH});
        this.grBoxAngel.setNewControls(new Control[] {this.butOnDraw, this.picPreview, this.lblStep, this.edtStep, this.picBoxAxes, this.picAngelUp, this.picAngelDown, this.edtAngel, this.picBoxA2});
        this.grBoxColor.setNewControls(new Control[] {this.butColor});
    }

    /**
     * The base form is disposed first, then the components container.
     */
    public void dispose() {
        super.dispose();
        components.dispose();
    }
}
