/*
 * Runs a whole side-scrolling shooter on one 240×320 canvas. A thread of its own loops at about 30
 * ms per pass: it advances the current screen, then repaints synchronously, while key events
 * arrive on the UI thread. The int field state picks the screen that run(), paint(), keyPressed()
 * and keyReleased() each switch on, and changeState() loads that screen's images before it stores
 * the new value. Battle entities live in fixed parallel arrays of 30 player shots, 20 enemies, 100
 * enemy shots and 10 pickups; a first-free scan claims a slot and clearing its alive flag frees
 * it. Progress and shop upgrades are kept in record store "LD" and an activation flag in "LD1".
 * The static accessors at the end pass shared fields and counters to code outside this class,
 * including the Boss objects this class creates and drives.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

public final class GameCanvas extends Canvas implements Runnable {
    /**
     * Opened with platformRequest by the two link dialogs (states 225 and 229), after which the
     * application shuts down.
     */
    private String serverUrl = "http://portal.example/gamecms/go/jpgd";
    /**
     * Proportional, plain, small system font (face 64, style 0, size 8), used for the stage-map
     * captions and the name-entry screen.
     */
    private final Font smallFont = Font.getFont(64, 0, 8);
    private static Player player;
    private M midlet;
    private Thread gameThread;
    private Random random;
    private Boss nextBoss;
    private Boss currentBoss;
    private boolean running = true;
    private int state = 0;
    private int level = 0;
    private int frame = 0;
    private int timer = 0;
    private int phase = 0;
    private int selectedIndex = -1;
    private Image[] loadingImages = new Image[2];
    private String[] labels;
    private int bulletCount;
    private boolean bossKilled;
    private int burstCount;
    private Image background;
    private boolean bossActive;
    private boolean hasSave;
    private int tick;
    private String[] itemNames;
    private int[] itemCounts;
    private String[] helpTexts;
    private boolean gameOver;
    private boolean purchaseSucceeded;
    private boolean highlighted;
    private static int coins = 0;
    private static int initialLives = 4;
    private static int initialBombs = 4;
    private static int savedStage = 0;
    private static int speedLevel = 1;
    private Image bannerImage;
    private int bannerStep;
    private Image imageC;
    private Image tileImage;
    private Image subtitleLogo;
    private Image cloudImage;
    private Image backButton;
    private Image bottomBar;
    private Image buttonStrip;
    private Image bossImage;
    private Image bulletImage;
    private Image explosionImage;
    private Image backgroundImage3;
    private Image overlayImage;
    private Image shadowImage;
    private Image borderImage;
    private int cursorX2;
    private int cursorY2;
    private int flashTimer;
    private int panelH;
    private int panelY;
    private int scrollX;
    private int scrollY;
    private Image levelClearImage;
    private int clearTimer;
    private Image dialogBox;
    private final int[] bulletXs2;
    private final int[] bulletYs2;
    private final int[] bossWidths;
    private final int[] bossHeights;
    private final int[] hitWidths;
    private final int[] hitHeights;
    private static Image cachedImage;
    private static Image backgroundImage4;
    private static Image hudIcon;
    private static Image bombIcon;
    private static Image imgG;
    private static Image bulletImage2;
    private static Image lifeIcon;
    private static Image powerIcon;
    private static Image scoreIcon;
    private static Image[] laserImages = new Image[4];
    private static Image imgJ;
    private static Image imgK;
    private int animTick2;
    private int animStep;
    private int animDelay;
    private int[] pointX;
    private int[] pointY;
    private int playerState;
    private boolean playerActive;
    private int respawnTimer;
    private int invincibleTimer;
    private static int lives;
    private static int bombs;
    private int blinkTimer;
    private int attackPattern;
    private int attackLevel;
    private int attackTimer;
    private int attackCount;
    private int[] bulletX;
    private int[] bulletY;
    private int[] bulletVx;
    private int[] bulletVy;
    private int[] bulletType;
    private boolean[] bulletAlive;
    private int[] bulletTimer;
    private int attackDelay;
    private int blinkTimer2;
    private int bossTargetY;
    private int backgroundOffset;
    private boolean canMove;
    private boolean movingLeft;
    private boolean movingRight;
    private boolean firing;
    private static Image[] enemyImages = new Image[9];
    private static Image bombPlayer;
    private static Image enemyBomb;
    private boolean[] enemyAlive;
    private int[] bulletType2;
    private int[] bulletSpeed;
    private int[] bulletDamage;
    private int[] bulletFrame;
    private int[] bulletType3;
    private int[] bombTimer;
    private int[] bombFrame;
    private int[] bulletXs;
    private int[] bulletType4;
    private int[] cooldownTable2;
    private int[] enemyX;
    private int[] enemyY;
    private int[] enemyHp;
    private Image[] enemyShotImages;
    private boolean[] bulletActive;
    private int[] shotX;
    private int[] shotY;
    private int[] shotVx;
    private int[] shotVy;
    private int[] shotType;
    private int[] shotFrame;
    private boolean[] bossItems;
    private static Image bulletSprite;
    private int[] itemX;
    private int[] itemY;
    private int[] itemType;
    private int[] itemFrame;
    private int[] itemTimer;
    private int[] itemVx;
    private int[] itemVy;
    private static Image bossBomb;
    private int bossX;
    private int bossY;
    private int bossHp;
    private int bossFrame;
    private int bossTimer;
    private boolean canFire;
    private int[] scoreDigits;
    private int score;
    private boolean bossDefeated;
    private boolean stageCleared;
    private boolean soundOn;
    static boolean firstRun = true;
    private final int[] keySequence;
    private int keyIndex;
    private boolean cheatActive;
    private int cheatTimer;
    private boolean aboutShown;
    private Image titleImage;
    private Image helpImage;
    private Image aboutImage;
    private Image footerImage;
    private Image iconImage;
    private Image choiceBackground;
    private Image arrowImage;
    private Image arrowImage1;
    boolean animRunning;
    private boolean menuVisible;
    private int menuIndex;
    private int bounceY;
    private int endingTimer;
    private int menuOffset;
    private int menuCount;
    private boolean confirmShown;
    private int confirmIndex;
    private int confirmTimer;
    private String accountId;
    private String gameCodeB;
    private String deviceId;
    private String clientId;
    private int gameId;
    private String exitText;
    private String purchaseText;
    private String backText;
    private static String[] menuLabels = {"返回游戏", "保存游戏", "游戏帮助", "游戏设置", "回主菜单"};
    private int cursorX;
    private int cursorY;
    private int[] buttonY;
    private int bonusPoints;
    private int bonusTimer;
    private Image backgroundImage;
    private Image menuImage;
    private Image menuSelImage;
    private int fadeAlpha;
    private int fadeStep;
    private Image fadeImage;
    private int textScroll;
    private String[] introLines;
    private int lastAction;
    private int animPhase;
    private boolean fadeIn;
    private Image buttonUpImage;
    private Image buttonDownImage;
    private Image buttonFocusImage;
    private boolean buttonPressed;
    private int buttonX;
    private long introElapsed;
    private int[] lineY;
    private int charWidth;
    private int saveCount;
    private String[] helpLines;
    private String[] aboutTexts;
    private int lineHeight;
    private Random bonusRandom;
    private int randomBonus;
    private int lastTick;
    private int dialogDelay;
    private int frameTimeMs;
    private int frameStart;
    private int sleepMs;
    private int digitTimer;
    private int digitStep;
    private Image gameOverImage;
    private Image gameOverBlink;
    private int gameOverTimer;
    private static Font dialogFont = Font.getFont(0, 0, 8);
    private int bannerTimer;
    private int bombIconsX;
    private int effectTick;
    private String[] creditLines;
    private int creditIndex;
    private Image bossHeadImage;
    private Image logoImage2;
    private Image numberImage3;
    private Image numberImage2;
    private Image numberImage1;
    private Image beginnerImage;
    private Image commandImage;
    private Image coinImage2;
    private Image heartImage;
    private Image flagImage;
    private Image crossImage;
    private Image checkImage;
    private Image dotImage2;
    private Image panelImage;
    private Image badgeImage;
    private Image[] bossImages;
    private int[] frameXs;
    private int[] frameYs;
    private int[] frameWs;
    private int[] frameHs;
    private int[] frameAnchors;
    private int[] frameDelaysB;
    private int[] frameHits;
    private int frameCount;
    private boolean animDone;
    private int frameIndex;
    private int frameTimer;
    private int frameX;
    private int frameY;
    private static boolean debugOn = false;
    private int bannerX;
    private boolean bannerShowing;
    private boolean inputActive;
    private int inputCursor;
    private boolean inputDone;
    private boolean inputCancelled;
    private static final StringBuffer inputBuffer = new StringBuffer("");
    private byte alphabetIndex;
    private static int inputRow = 0;
    private static int inputColumn = 0;
    private String alphabet;
    private Image bgImageB;
    private Image bgImageC;
    private Image bgImageD;
    private int saveCapA;
    private int saveCapB;
    private int saveSlot;
    private int saveIndex;
    private int loadIndex;
    private int slotCount;
    private boolean saveLoaded;
    private boolean saveDirty;
    Image[] arrayImage;
    private Image bonusImage;
    private Image[] iconImages;
    private String gameUrl = "http://games.example/cms/go/jpgd";
    private final Font font = Font.getFont(64, 0, 8);
    private int subState;
    private Image bufferImage;
    private int moveStep;
    private int scrollOffset;
    private int animTick;
    private int playerX;
    private int playerY;
    private int[] angles;
    private int lifeTime;
    private int enemyCount;
    private int spawnTimer;
    private int[] bulletSlots;
    private boolean keyUp;
    private boolean keyDown;
    private boolean keyLeft;
    private boolean keyRight;
    private int[] bulletX2;
    private int[] enemyWidth;
    private int[] enemyHeight;
    private int[] bulletMinY;
    private int[] age;
    private boolean[] enemyAlive2;
    private int[] enemyKind;
    private int[] enemyVx;
    private int[] enemyVy;
    private int[] foeScore;
    private int[] bulletKinds;
    private int[] bulletYs;
    private int[] dialogWidth;
    private int[] dialogHeight;
    private int[] dialogTimer;
    private int[] effectFrames;
    private int bossIndex;
    private int stage;
    private int startStage;
    private int[] pathData;
    private boolean paused;
    private boolean stageClear;
    private int combo;
    private Image logoImage;
    boolean animating;
    private int introFrame;
    private int introY;
    private int menuX;
    private int idleTimer;
    private int shopScroll;
    private String[] hintLines;
    private int hintIndex;
    private int tipIndex;
    private boolean showTip;
    private boolean confirmNewGame;
    private Random rangeRandom;
    private int loadingTimer;
    private Image[] storyImages;
    private int frameSpeed;
    private boolean hasSavedGame;
    private int dialogSpeed;
    private int dialogIndex;
    private int dialogWait;
    private int dialogChars;
    private boolean dialogActive;
    private boolean dialogDone;
    private Image bgImageA;
    private Image continueImage;
    private Image arrowImage2;
    private Image backgroundImage2;
    private Image dotImage;
    private static Image bombIcon0;
    private static Image bombIcon1;
    private static Image tshotImage;
    private static Image pgImage;
    private static Image subShotImage;
    private static Image lazerHitImage;
    private static Image sa3Image;
    private int pageIndex;
    private Image bossHpImage0;
    private Image bossHpImage1;
    private Image bossHpImage2;
    private static int bonusMultiplier = 4;
    private static int levelCount = 4;
    private static int bonusA = 0;
    private static int startLevel = 1;
    private int spawnDelay;
    private int bonus;
    private boolean canJump;
    private boolean canFall;
    private int chainCount;
    private boolean scriptLoaded;
    private int scriptIndex;
    private boolean scriptFinished;
    private boolean bossSpawned;
    private boolean bossPending;
    private int clipStep;
    private boolean blinkEnabled;
    private int laserAmmo;
    private int missileAmmo;
    private int bombAmmo;
    private int loadTick;
    private boolean badgeShown;
    private int pendingAction;
    private boolean spawnPaused;
    private static int cursorCol = 0;
    private static int cursorRow = 0;
    private int gameMode;
    private int bossPhase;
    private boolean finalBossDefeated;
    private int blinkCount = 0;
    private String portalUrl = "http://portal.example/gamecms/go/jpgd";
    public int animFrame;
    // 封面图像
    private Image buttonImage;
    // 是否已回答声音询问
    private boolean buttonEnabled;
    private static int volume = 4;
    private static int soundMode = 1;
    private int laserLength;
    private int[] script;
    private boolean enabled = true;
    private int counter = 0;
    private static int selection = 0;
    private static final int SCREEN_WIDTH = 240;
    private static final int SCREEN_HEIGHT = 320;
    private int delay;
    private boolean waiting;
    private int offsetX;
    private int offsetY;
    private boolean ended;
    private int clipHeight;
    private int blinkFrame;

    public GameCanvas(M midlet) {
        new Random();
        this.subState = 0;
        this.bufferImage = null;
        String[] hints = {"\u98de\u673a\u524d\u8fb9\u7684\u80fd\u91cf\u8f6c\u6362\u5668\u80fd\u5438\u6536\u654c\u4eba\u5b50\u5f39\u7684\u80fd\u91cf\u8f6c\u6362\u6210\u70b8\u5f39",
                "\u5728\u51fa\u51fb\u754c\u9762\u6309\u4e0a\u4e0b\u5de6\u53f3\uff0c\u53ef\u4ee5\u9009\u62e9\u73a9\u8fc7\u7684\u5173\u5361\u91cd\u590d\u6e38\u620f",
                "\u4e0d\u540c\u7684BOSS\u9002\u5408\u7528\u4e0d\u540c\u7684\u70b8\u5f39\u53bb\u6218\u80dc\u4ed6\uff01"};
        this.hasSave = false;
        this.itemNames = new String[]{"\u98de\u673a\u6362\u8272", "\u589e\u52a0\u751f\u547d", "\u589e\u52a0\u70b8\u5f39",
                "\u66f4\u6362\u6b66\u5668", "\u5347\u7ea7\u5a01\u529b"};
        this.itemCounts = new int[]{20, 20, 20, 30, 50};
        this.helpTexts = new String[]{"\u66f4\u6362\u6218\u673a\u7684\u989c\u8272\u3002",
                "\u589e\u52a0\u6218\u673a\u4e00\u6761\u547d.", "\u589e\u52a0\u6218\u673a\u4e00\u679a\u70b8\u5f39.",
                "\u66f4\u6362\u6b66\u5668\u7684\u79cd\u7c7b\uff0c\u5171\u4e09\u79cd",
                "\u63d0\u5347\u6b66\u5668\u5a01\u529b,\u6700\u9ad8\u4e09\u7ea7"};
        this.moveStep = 1;
        this.frame = 0;
        this.bulletXs2 = new int[]{0, 2, 3, 6, 7, 8, 9, 10, 10, 10, 9, 8, 7, 6, 3, 2, 0, -2, -3, -6, -7, -8, -9, -10, -10, -10, -9,
                -8, -7, -6, -3, -2, 0, 2, 3, 6, 7, 8, 9, 10};
        this.bulletYs2 = new int[]{10, 10, 9, 8, 7, 6, 3, 2, 0, -2, -3, -6, -7, -8, -9, -10, -10, -10, -9, -8, -7, -6, -3, -2, 0,
                2, 3, 6, 7, 8, 9, 10, 10, 10, 9, 8, 7, 6, 3, 2};
        this.bossWidths = new int[]{0, 122, 177, 65, 83};
        this.bossHeights = new int[]{0, 71, 101, 120, 60};
        this.hitWidths = new int[]{0, 80, 130, 60, 50};
        this.hitHeights = new int[]{0, 70, 70, 50, 40};
        this.animTick = 0;
        this.angles = new int[2];
        this.pointY = new int[2];
        this.lifeTime = 3;
        this.playerActive = true;
        this.score = 0;
        this.scrollY = 0;
        this.enemyCount = 0;
        this.spawnTimer = 0;
        this.bossTimer = 0;
        this.bulletX = new int[30];
        this.bulletY = new int[30];
        this.bulletSlots = new int[30];
        this.bulletVx = new int[30];
        this.bulletVy = new int[30];
        this.bulletAlive = new boolean[30];
        this.bulletType = new int[30];
        this.keyUp = false;
        this.keyDown = false;
        this.keyLeft = false;
        this.keyRight = false;
        this.enemyAlive = new boolean[20];
        this.bulletType2 = new int[20];
        this.bulletX2 = new int[20];
        this.bulletSpeed = new int[20];
        this.bulletType3 = new int[20];
        this.bulletFrame = new int[20];
        this.enemyHp = new int[20];
        this.bulletDamage = new int[20];
        this.bombTimer = new int[20];
        this.bombFrame = new int[20];
        this.enemyWidth = new int[20];
        this.enemyHeight = new int[20];
        this.bulletMinY = new int[20];
        this.age = new int[20];
        this.enemyShotImages = new Image[8];
        this.enemyAlive2 = new boolean[100];
        this.enemyKind = new int[100];
        this.enemyX = new int[100];
        this.enemyY = new int[100];
        this.enemyVx = new int[100];
        this.enemyVy = new int[100];
        this.foeScore = new int[2];
        this.bulletActive = new boolean[10];
        this.bulletKinds = new int[10];
        this.bulletXs = new int[10];
        this.bulletYs = new int[10];
        this.dialogWidth = new int[10];
        this.dialogHeight = new int[10];
        this.dialogTimer = new int[10];
        this.effectFrames = new int[10];
        this.bossIndex = 0;
        this.bossX = 0;
        this.bossY = 0;
        this.stage = 0;
        this.startStage = 1;
        this.bossActive = false;
        this.pathData = null;
        this.paused = false;
        this.gameOver = false;
        this.stageClear = false;
        this.keySequence = new int[]{0, 50, 50, 56, 56, 52, 54, 52, 54, 53, 53};
        this.combo = 0;
        this.cheatActive = false;
        this.cheatTimer = 0;
        this.aboutShown = false;
        this.titleImage = null;
        this.menuImage = null;
        this.logoImage = null;
        this.animating = false;
        this.introFrame = 3;
        this.introY = -100;
        this.menuX = 0;
        this.bounceY = -97;
        this.endingTimer = 0;
        this.idleTimer = 8888;
        this.accountId = "199";
        this.gameCodeB = "001";
        this.deviceId = "00";
        this.clientId = "000";
        this.gameId = 4;
        this.exitText = "\u3010\u9053\u5177\u540d\u79f0\u6216\u4ea7\u54c1\u540d\u79f0\u3011";
        this.purchaseText = "\u8fdb\u5165\u6e38\u620f\u524d\u9700\u8981\u8fdb\u884c\u6e38\u620f\u6b63\u7248\u6fc0\u6d3b\uff0c\u6fc0\u6d3b";
        this.backText = "010-12345678";
        new PaymentListener();
        this.cursorX = 0;
        this.shopScroll = 0;
        this.buttonY = new int[]{64, 107, 151, 193, 236};
        this.bonusPoints = this.font.getHeight();
        this.bonusTimer = this.font.stringWidth("\u6211");
        this.lastAction = 0;
        String[] menuEntries = {"\u65b0\u6e38\u620f", "\u7ee7\u7eed\u6e38\u620f"};
        this.hintLines = new String[]{"\u63d0\u793a:\u65b0\u6e38\u620f\u5c06\u4f1a\u5220\u9664\u8bb0\u5f55!",
                "\u63d0\u793a:\u6ca1\u6709\u8bb0\u5f55!"};
        this.hintIndex = 250;
        this.tipIndex = 0;
        this.showTip = false;
        this.confirmNewGame = false;
        this.lineY = new int[]{56, 95, 134, 173, 213};
        this.charWidth = 13;
        this.saveCount = 0;
        this.helpLines = new String[]{"\u64cd\u4f5c\u65b9\u6cd5", "\u5bfc\u822a\u952e\u4e0a\u4e0b\u5de6\u53f3\u548c2,8,4,6",
                "\u5206\u522b\u5bf9\u5e94\u4e0a\u4e0b\u5de6\u53f3",
                "0\u30015\u3001\u5bfc\u822a\u4e2d\u952e:\u653e\u70b8\u5f39",
                "\u5de6\u8f6f\u952e:\u83dc\u5355/\u786e\u5b9a", "\u53f3\u8f6f\u952e:\u8fd4\u56de"};
        this.aboutTexts = new String[]{"\u5173\u4e8e", "\u5185\u5bb9\u63d0\u4f9b:", "\u793a\u4f8b\u516c\u53f8",
                "\u79d1\u6280\u6709\u9650\u516c\u53f8", "\u7535\u8bdd:000-00000000", "\u90ae\u7bb1:support@mail.example"};
        this.lineHeight = 25;
        this.rangeRandom = new Random();
        this.loadingTimer = 200;
        this.bombIconsX = 75;
        this.creditLines = new String[]{"\u52c7\u58eb,\u6b22\u8fce\u52a0\u5165\u62ef\u6551\u5bb6\u56ed\u7684\u884c\u52a8!",
                "\u5982\u679c\u4f60\u662f\u7b2c\u4e00\u6b21\u8fdb\u5165\u6e38\u620f\uff0c\u5c31\u8ddf\u6211\u53bb\u8bad\u7ec3\u573a\u5427!",
                "\u7f6a\u6076\u7684\u7eb3\u7cb9\u5360\u9886\u4e86\u6211\u4eec\u7684\u5bb6\u56ed,\u8ba9\u6211\u4eec\u53bb\u593a\u56de\u5427!",
                "\u8bf7\u8fdb\u5165\u6559\u5b66\u5173!", "\u521d\u6218\u7eb3\u7cb9!", "\u4e58\u80dc\u8ffd\u51fb!",
                "\u6df1\u5165\u654c\u540e!", "\u91cd\u8fd4\u5bb6\u56ed!"};
        this.creditIndex = 0;
        this.storyImages = null;
        this.frameXs = new int[]{120, 121, 122};
        this.frameYs = new int[]{191, 186, 181};
        int[] flameSizes = {6, 6, 6};
        this.frameWs = new int[]{122, 121, 120, 119, 118, 117, 116};
        this.frameHs = new int[]{162, 157, 152, 147, 142, 137, 132};
        this.frameAnchors = new int[]{6, 6, 6, 6, 6, 6, 6};
        this.frameDelaysB = new int[]{116, 110, 104, 98, 92, 86, 80, 74, 68, 62, 56, 50, 44};
        this.frameHits = new int[]{116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 128};
        this.animTick = 5;
        this.frameSpeed = 0;
        String[] tutorialLines = {"\u6b22\u8fce\u6765\u5230\u6559\u5b66\u5173\uff0c\u8fd9\u91cc\u6211\u4f1a\u544a\u8bc9\u4f60\uff0c\u5982\u4f55\u53bb\u548c\u654c\u4eba\u6218\u6597\u3002",
                "\u6218\u573a\u4e0a\u6709\u4e09\u79cd\u80fd\u91cf\u5f39\uff0c\u6bcf\u79cd\u80fd\u91cf\u5f39\u90fd\u914d\u6709\u4e0d\u540c\u5a01\u529b\u7684\u70b8\u5f39,\u63090\u91ca\u653e\u3002",
                "\u53bb\u8bd5\u4e00\u4e0b\u5427\uff01", "",
                "\u673a\u4f53\u524d\u9762\u90a3\u4e24\u4e2a\u80fd\u91cf\u8f6c\u6362\u5668,\u53ef\u4ee5\u5438\u6536\u654c\u4eba\u7684\u5b50\u5f39\uff0c\u8f6c\u6362\u4e3a\u70b8\u5f39\u3002",
                "\u5f53\u6ee1\u5929\u5b50\u5f39\u98de\u6765\u7684\u65f6\u5019\uff0c\u627e\u5230\u4e00\u4e2a\u597d\u4f4d\u7f6e\uff0c\u7136\u540e\u5c31\u5438\u6536\u80fd\u529b\uff0c\u653e\u70b8\u5f39\uff01",
                "\u51fb\u6bc1\u524d\u9762\u7684\u654c\u673a\uff0c\u4f60\u5c31\u901a\u8fc7\u4e86\uff01", "", "", "", ""};
        this.alphabetIndex = 0;
        this.alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ <";
        String[] firstBossLines = {"\u54c7\u54c8\u54c8\u54c8\u54c8,\u539f\u6765\u4ed6\u4eec\u6d3e\u6765\u7684\u5c31\u662f\u4f60\u8fd9\u4e2a\u5c0f\u5154\u5d3d\u5b50\uff1f",
                ".....\u6ca1\u7d20\u8d28.\u7eb3\u7cb9\u5c06\u519b\u8bf4\u8bdd\u4e5f\u8fd9\u4e48\u4e0d\u9760\u8c31",
                "\u53bb\u6b7b\u5427\uff01", "\u8bf4\u4ec0\u4e48\uff1f\uff1f\u7b49\u6b7b\u5427\uff01"};
        String[] secondBossLines = {"\u8001\u56db\u679c\u7136\u8d25\u7ed9\u4e86\u4f60\u8fd9\u4e2a\u5c0f\u5154\u5d3d\u5b50",
                "\u9664\u4e86\u5c0f\u5154\u5d3d\u5b50\u4f60\u4eec\u8fd8\u4f1a\u8bf4\u522b\u7684\u5417\uff1f\u6ca1\u7d20\u8d28\u2026\u2026",
                "\u54fc\u2026\u4f60\u7adf\u7136\u6562\u8bf4\u6211\u6ca1\u7d20\u8d28\u2026\u627e\u6b7b!",
                "\u518d\u600e\u4e48\u6709\u7d20\u8d28\u4e5f\u662f\u7b2c\u4e8c\u4e2a\u5c31\u51fa\u573a\u7684\u2026",
                "\u554a\u554a\u554a\u554a\uff01\uff01\u6c14\u6b7b\u6211\u4e86\uff01",
                "\u5982\u679c\u4e0d\u662f\u6211\u4eec\u7b56\u5212\u559c\u6b22\u5c0f\u767d\u8138,\u6211\u600e\u4e48\u53ef\u80fd\u80cc\u4e0a3\u53f7\uff01",
                "\u5c0f\u5154\u5d3d\u5b50\uff0c\u8bf4\u6211\u6ca1\u7d20\u8d28\uff0c\u4f60\u8981\u4ed8\u51fa\u4ee3\u4ef7",
                "\u54fc\u54fc\u2026"};
        String[] thirdBossLines = {"\u5c0f\u5b50\u3002\u524d\u9762\u662f\u4f60\u7684\u5bb6\u56ed\u53ef\u60dc\u8fd9\u91cc\u5c31\u662f\u4f60\u7684\u575f\u5893\u3002",
                "\u2026\u90a3\u4ec0\u4e48\uff0c\u4f60\u5c31\u662f\u8001\u4e09\u8bf4\u7684\u5c0f\u767d\u8138\u5417\uff1f",
                "\u4e0d\u50cf\u554a\u2026",
                "\u2026\u8bf4\u4ec0\u4e48\u5462\u4f60\uff01\uff01\u8ba8\u538c\uff01\uff01\u6ca1\u7d20\u8d28\uff01\uff01",
                "\u2026\u8fd9\u8bdd\u662f\u6211\u8bf4\u7684\uff01\u770b\u6765\u4f60\u4eec\u7b56\u5212\u679c\u7136\u559c\u6b22\u5c0f\u767d\u8138\uff01"};
        String[] finalBossLines = {"\u516b\u5e74\u4e86\u2026\u522b\u63d0\u5b83\u4e86",
                "\u6069\uff1f\u867e\u7c73\u4e1c\u897f\uff1f",
                "\u516b\u5e74\u4e86\uff0c\u7ec8\u4e8e\u6709\u4eba\u80fd\u8d70\u5230\u8fd9\u91cc\u3002",
                "\u6211\u5df2\u7ecf\u7b49\u7684\u592a\u4e45\u4e86\u2026", "\u2026\u2026\u4f60\u75c5\u4e86\uff1f",
                "\u2026\u2026\u5c0f\u5b50\u5728\u6211\u7684\u5730\u76d8\u8fd8\u6562\u7316\u72c2,\u597d\u597d\u73cd\u60dc\u5427\u3002",
                "\u8fd9\u662f\u4f60\u6700\u540e\u4e00\u6b21\u5728\u7a7a\u4e2d\u98de\u4e86",
                "\u5475\u5475\uff01\u4f60\u679c\u7136\u6709\u75c5"};
        this.dialogSpeed = 1;
        this.dialogIndex = 0;
        this.dialogWait = 0;
        this.dialogChars = 0;
        this.dialogActive = false;
        this.dialogDone = false;
        this.arrayImage = new Image[5];
        this.bossImage = null;
        this.iconImages = new Image[12];
        this.setFullScreenMode(true);
        this.midlet = midlet;
        this.gameThread = null;
        this.random = new Random();
        this.playerX = -20;
        this.playerY = 160;
        this.loadImages();
        this.initBulletArrays();

        // Saved progress
        try {
            RecordStore store = RecordStore.openRecordStore("LD", true);
            if (store.getNumRecords() > 0) {
                ByteArrayInputStream stream = new ByteArrayInputStream(store.getRecord(1));
                DataInputStream data = new DataInputStream(stream);
                coins = data.readInt();
                attackLevel = data.read();
                attackPattern = data.read();
                frameSpeed = data.read();
                stage = data.read();
                lives = data.read();
                bombs = data.read();
                hasSavedGame = data.readBoolean();
                debugOn = data.readBoolean();
                hasSave = data.readBoolean();
                data.close();
                stream.close();
            }
            store.closeRecordStore();
        } catch (Exception ex) {
            System.out.println("Can't load Role RMS");
        }

        // Activation flag
        try {
            RecordStore store = RecordStore.openRecordStore("LD1", true);
            if (store.getNumRecords() > 0) {
                ByteArrayInputStream stream = new ByteArrayInputStream(store.getRecord(1));
                DataInputStream data = new DataInputStream(stream);
                PaymentListener.activated = data.readBoolean();
                data.close();
                stream.close();
            }
            store.closeRecordStore();
        } catch (Exception ex) {
            System.out.println("Can't load Role RMS");
        }

        this.gameThread = new Thread(this);
        this.gameThread.start();
        this.calcDamage(0, 2);
        this.changeState(176);
    }

    private void initBulletArrays() {
        for(int i = 0; i < this.bulletX.length; i++) {
            this.bulletVx[i] = 24;
            this.bulletVy[i] = 0;
        }

        for(int i = 0; i < 20; i++) {
            this.bulletMinY[i] = 99;
        }

    }

    private void changeState(int next) {
        switch (next) {
            case 2:
                // release the in-game images and load the menu images
                backgroundImage4 = null;
                bgImageB = null;
                bgImageC = null;
                bossHpImage0 = null;
                bossHpImage1 = null;
                bossHpImage2 = null;
                if (cachedImage == null && tshotImage == null && subShotImage == null && hudIcon == null
                        && bombIcon == null && bombIcon0 == null && bombIcon1 == null && pgImage == null
                        && bombPlayer == null && sa3Image == null && enemyBomb == null && bossBomb == null) {
                    for (int i = 0; i < 4; i++) {
                        laserImages[i] = null;
                    }
                }
                if (lazerHitImage == null) {
                    for (int i = 0; i < 8; i++) {
                        enemyShotImages[i] = null;
                    }
                }
                bulletSprite = null;
                imageC = null;
                backgroundImage4 = null;
                bannerImage = null;
                heartImage = null;
                System.gc();
                if (menuImage == null)
                    menuImage = loadImage("/menu.png");
                if (arrowImage1 == null)
                    arrowImage1 = loadImage("/jiantou1.png");
                break;
            case 3:
                if (titleImage == null)
                    titleImage = loadImage("/back_AH.png");
                if (aboutImage == null)
                    aboutImage = loadImage("/about.png");
                break;
            case 10:
                if (titleImage == null)
                    titleImage = loadImage("/back_AH.png");
                if (helpImage == null)
                    helpImage = loadImage("/help.png");
                break;
            case 12:
                if (bgImageA == null)
                    bgImageA = loadImage("/guoguannum.png");
                if (cloudImage == null)
                    cloudImage = loadImage("/guoguanbeijing.png");
                if (subtitleLogo == null)
                    subtitleLogo = loadImage("/shengli.png");
                if (tileImage == null)
                    tileImage = loadImage("/shengli1.png");
                break;
            case 21:
                System.gc();
                if (bulletSprite == null)
                    bulletSprite = loadImage("/item.png");
                if (buttonStrip == null)
                    buttonStrip = loadImage("/p0.png");
                if (bossImage == null)
                    bossImage = loadImage("/p1.png");
                if (bulletImage == null)
                    bulletImage = loadImage("/p2.png");
                if (explosionImage == null)
                    explosionImage = loadImage("/p3.png");
                if (backgroundImage3 == null)
                    backgroundImage3 = loadImage("/p4.png");
                if (backgroundImage == null)
                    backgroundImage = loadImage("/shangdian.png");
                if (continueImage == null)
                    continueImage = loadImage("/xuanze.png");
                if (arrowImage2 == null)
                    arrowImage2 = loadImage("/jiantou.png");
                if (dialogBox == null)
                    dialogBox = loadImage("/shangdianbeijing.png");
                break;
            case 225:
                if (background == null)
                    background = loadImage("/last.png");
                break;
            case 226:
                if (background == null)
                    background = loadImage("/last.png");
                break;
            case 227:
                if (bonusImage == null)
                    bonusImage = loadImage("/soundSet.png");
                break;
            case 116:
                if (choiceBackground == null)
                    choiceBackground = loadImage("/gameMenu.png");
                break;
            case 232:
                if (footerImage == null)
                    footerImage = loadImage("/newMenu1.png");
                if (iconImage == null)
                    iconImage = loadImage("/newMenu2.png");
                break;
            case 24:
                System.gc();
                break;
            case 8: // fall through
            case 23:
                bossHeadImage = null;
                logoImage2 = null;
                numberImage3 = null;
                numberImage2 = null;
                numberImage1 = null;
                backgroundImage2 = null;
                dotImage = null;
                flagImage = null;
                crossImage = null;
                dotImage2 = null;
                bossImages = null;
                if (bannerImage == null)
                    bannerImage = loadImage("/dancao.png");
                if (bgImageB == null)
                    bgImageB = loadImage("/ming.png");
                if (bgImageC == null)
                    bgImageC = loadImage("/qian.png");
                if (bossHpImage0 == null)
                    bossHpImage0 = loadImage("/bosshp0.png");
                if (bossHpImage1 == null)
                    bossHpImage1 = loadImage("/bosshp1.png");
                if (bossHpImage2 == null)
                    bossHpImage2 = loadImage("/bosshp2.png");
                if (cachedImage == null)
                    cachedImage = loadImage("/p" + pageIndex + ".png");
                if (tshotImage == null)
                    tshotImage = loadImage("/tshot.png");
                if (subShotImage == null)
                    subShotImage = loadImage("/subShot.png");
                if (hudIcon == null)
                    hudIcon = loadImage("/lifeicon.png");
                if (bombIcon == null)
                    bombIcon = loadImage("/bombicon.png");
                if (bombIcon0 == null)
                    bombIcon0 = loadImage("/bombicon0.png");
                if (bombIcon1 == null)
                    bombIcon1 = loadImage("/bombicon1.png");
                if (pgImage == null)
                    pgImage = loadImage("/pg.png");
                if (bombPlayer == null)
                    bombPlayer = loadImage("/bomb_p.png");
                if (sa3Image == null)
                    sa3Image = loadImage("/sa3.png");
                if (enemyBomb == null)
                    enemyBomb = loadImage("/ebomb2.png");
                if (bossBomb == null)
                    bossBomb = loadImage("/bomb_boss.png");
                for (int i = 0; i < 4; i++) {
                    if (laserImages[i] == null)
                        laserImages[i] = loadImage("/jg_" + i + ".png");
                }
                if (lazerHitImage == null)
                    lazerHitImage = loadImage("/lazerHit.png");
                for (int i = 1; i < 9; i++) {
                    if (enemyImages[i] == null)
                        enemyImages[i] = loadImage("/enemy/e" + i + ".png");
                }
                for (int i = 0; i < 8; i++)
                    enemyShotImages[i] = loadImage("/eshot" + i + ".png");
                if (bulletSprite == null)
                    bulletSprite = loadImage("/item.png");
                if (imageC == null)
                    imageC = loadImage("/x.png");
                if (backgroundImage4 == null) {
                    if (stage == 0)
                        backgroundImage4 = loadImage("/stage1.png");
                    else
                        backgroundImage4 = loadImage(
                                "/stage" + stage + ".png");
                }
                if (stage == 1 || stage == 2) {
                    for (int i = 0; i < arrayImage.length; i++) {
                        if (arrayImage[i] == null)
                            arrayImage[i] = loadImage(
                                    "/jiang/jiang" + (i + 1) + ".png");
                    }
                }
                if (heartImage == null)
                    heartImage = loadImage("/player_tou.png");
                if (menuImage != null)
                    menuImage = null;
                break;
            case 22:
                bossActive = false;
                if (bossHeadImage == null)
                    bossHeadImage = loadImage("/BOSS_tou.png");
                if (logoImage2 == null)
                    logoImage2 = loadImage("/no4.png");
                if (numberImage3 == null)
                    numberImage3 = loadImage("/no3.png");
                if (numberImage2 == null)
                    numberImage2 = loadImage("/no2.png");
                if (numberImage1 == null)
                    numberImage1 = loadImage("/no1.png");
                if (beginnerImage == null)
                    beginnerImage = loadImage("/chuji.png");
                if (backgroundImage2 == null)
                    backgroundImage2 = loadImage("/map.png");
                if (dotImage == null)
                    dotImage = loadImage("/dian.png");
                if (commandImage == null)
                    commandImage = loadImage("/siling.png");
                if (coinImage2 == null)
                    coinImage2 = loadImage("/player.png");
                if (heartImage == null)
                    heartImage = loadImage("/player_tou.png");
                if (flagImage == null)
                    flagImage = loadImage("/qizhi.png");
                if (crossImage == null)
                    crossImage = loadImage("/oldqizhi.png");
                if (checkImage == null)
                    checkImage = loadImage("/sanjiao.png");
                if (dotImage2 == null)
                    dotImage2 = loadImage("/guoguan.png");
                if (bossImages == null) {
                    bossImages = new Image[14];
                    for (int i = 0; i < bossImages.length; i++) {
                        if (bossImages[i] == null)
                            bossImages[i] = dotImage;
                    }
                }
                break;
            default:
                break;
        }
        state = next;
    }

    private void startMusic() {
        if (player == null) {
            try {
                player = Manager.createPlayer(
                        getClass().getResourceAsStream("/1.mid"),
                        "audio/midi");

                player.realize();
                player.prefetch();
                player.setLoopCount(-1);
            } catch (Exception e) {
                // ignore
            }
        }
        animating = true;
        try {
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void stopMusic() {
        try {
            if (player != null)
                player.close();
            player = null;
        } catch (Exception e) {
        }
    }

    public final void run() {
        int i;
        while (firstRun) {
            long startTime = System.currentTimeMillis();
            Thread.yield();
            if (running) {
                switch (state) {

                    case 8:
                        frame++;
                        if (backgroundOffset == -440) {
                            backgroundOffset = 0;
                        } else {
                            backgroundOffset--;
                        }
                        updateFrame();
                        advanceStage();
                        if (frame % 30 == 0) {
                            runScript();
                        }
                        moveEnemies();
                        updateEnemyFire();
                        moveEnemyShots();
                        if (scriptFinished && currentBoss == null && !bossPending) {
                            if (!bossSpawned) {
                                currentBoss = nextBoss;
                                nextBoss = null;
                            }
                            bossSpawned = true;
                        }
                        if (currentBoss != null && currentBoss.timer >= 40) {
                            currentBoss = null;
                        }
                        if (scriptFinished && currentBoss != null) {
                            if (currentBoss.burstCount > 0) {
                                currentBoss.burstCount--;
                            }
                            currentBoss.move();
                            if (currentBoss.engaged) {
                                if (currentBoss.frame == currentBoss.reach) {
                                    currentBoss.frame = 0;
                                } else {
                                    currentBoss.frame++;
                                }
                            }
                            switch (stage) {
                                case 1:
                                    if (currentBoss.frame > 0 && currentBoss.frame < 20) {
                                        currentBoss.performAttack(0);
                                        break;
                                    } else {
                                        if (currentBoss.frame >= 60 && currentBoss.frame < 80) {
                                            currentBoss.performAttack(1);
                                            break;
                                        } else if (currentBoss.frame >= 100 && currentBoss.frame < 120) {
                                            currentBoss.performAttack(2);
                                        }
                                        break;
                                    }
                                case 2:
                                    if (currentBoss.frame > 0 && currentBoss.frame < 40) {
                                        if (currentBoss.frame % 2 == 0) {
                                            currentBoss.performAttack(3);
                                            break;
                                        }
                                    }
                                    if (currentBoss.frame >= 60 && currentBoss.frame < 80) {
                                        if (currentBoss.frame % 3 == 0) {
                                            currentBoss.performAttack(4);
                                            break;
                                        }
                                    }
                                    if (currentBoss.frame >= 120 && currentBoss.frame < 180) {
                                        currentBoss.performAttack(5);
                                    }
                                    break;
                                case 3:
                                    if (currentBoss.frame > 0 && currentBoss.frame < 60) {
                                        currentBoss.performAttack(6);
                                        break;
                                    } else if (currentBoss.frame >= 80 && currentBoss.frame < 140) {
                                        currentBoss.performAttack(7);
                                        break;
                                    } else if (currentBoss.frame >= 150 && currentBoss.frame < 200) {
                                        currentBoss.performAttack(8);
                                    }
                                    break;
                                case 4:
                                    if (currentBoss.frame >= 0 && currentBoss.frame < 20) {
                                        currentBoss.performAttack(9);
                                        break;
                                    } else if (currentBoss.frame >= 40 && currentBoss.frame < 100) {
                                        currentBoss.performAttack(10);
                                        break;
                                    } else if (currentBoss.frame >= 120 && currentBoss.frame < 180) {
                                        currentBoss.performAttack(11);
                                        break;
                                    } else if (currentBoss.frame >= 200 && currentBoss.frame < 260) {
                                        currentBoss.performAttack(11);
                                        break;
                                    } else if (currentBoss.frame >= 280 && currentBoss.frame < 360) {
                                        currentBoss.performAttack(10);
                                    }
                                    break;
                            }
                            if (currentBoss.health < 0) {
                                currentBoss.onDefeated();
                            }
                        }
                        if (scriptFinished && currentBoss != null && !currentBoss.dying) {
                            switch (stage) {
                                case 1:
                                    if (currentBoss.frame == 100) {
                                        spawnWave(5);
                                        break;
                                    } else {
                                        break;
                                    }
                                case 2:
                                    if (currentBoss.frame == 100 || currentBoss.frame == 200) {
                                        spawnWave(6);
                                        break;
                                    } else {
                                        break;
                                    }
                                case 3:
                                    if (currentBoss.frame % 70 == 1) {
                                        spawnWave(9);
                                        break;
                                    }
                                    break;
                                case 4:
                                    break;
                            }
                        }
                        for (i = 0; i < bulletActive.length; i++) {
                            if (bulletActive[i]) {
                                if (frame % 2 == 0) {
                                    if (effectFrames[i] >= 0) {
                                        effectFrames[i]--;
                                        switch (dialogWidth[i]) {
                                            case 1:
                                                dialogHeight[i] = -2;
                                                dialogTimer[i] = 2;
                                                if (effectFrames[i] == 0) {
                                                    dialogWidth[i] = 2;
                                                    effectFrames[i] = 4;
                                                    break;
                                                } else {
                                                    break;
                                                }
                                            case 2:
                                                dialogHeight[i] = 0;
                                                dialogTimer[i] = 3;
                                                if (effectFrames[i] == 0) {
                                                    dialogWidth[i] = 3;
                                                    effectFrames[i] = 4;
                                                    break;
                                                } else {
                                                    break;
                                                }
                                            case 3:
                                                dialogHeight[i] = 2;
                                                dialogTimer[i] = 2;
                                                if (effectFrames[i] == 0) {
                                                    dialogWidth[i] = 6;
                                                    effectFrames[i] = 4;
                                                    break;
                                                } else {
                                                    break;
                                                }
                                            case 4:
                                                dialogHeight[i] = -3;
                                                dialogTimer[i] = 0;
                                                if (effectFrames[i] == 0) {
                                                    dialogWidth[i] = 1;
                                                    effectFrames[i] = 4;
                                                    break;
                                                } else {
                                                    break;
                                                }
                                            case 7:
                                                dialogHeight[i] = -2;
                                                dialogTimer[i] = -2;
                                                if (effectFrames[i] == 0) {
                                                    dialogWidth[i] = 4;
                                                    effectFrames[i] = 4;
                                                    break;
                                                } else {
                                                    break;
                                                }
                                            case 6:
                                                dialogHeight[i] = 3;
                                                dialogTimer[i] = 0;
                                                if (effectFrames[i] == 0) {
                                                    dialogWidth[i] = 9;
                                                    effectFrames[i] = 4;
                                                    break;
                                                } else {
                                                    break;
                                                }
                                            case 9:
                                                dialogHeight[i] = 2;
                                                dialogTimer[i] = -2;
                                                if (effectFrames[i] == 0) {
                                                    dialogWidth[i] = 8;
                                                    effectFrames[i] = 4;
                                                    break;
                                                } else {
                                                    break;
                                                }
                                            case 8:
                                                dialogHeight[i] = 0;
                                                dialogTimer[i] = -3;
                                                if (effectFrames[i] == 0) {
                                                    dialogWidth[i] = 7;
                                                    effectFrames[i] = 4;
                                                    break;
                                                } else {
                                                    break;
                                                }
                                            default:
                                                break;
                                        }
                                        bulletXs[i] += dialogHeight[i];
                                        bulletYs[i] += dialogTimer[i];
                                        if (frame % 4 == 0) {
                                            bulletYs[i]++;
                                        }
                                    }
                                }
                            }
                        }
                        for (i = 0; i < bulletActive.length; i++) {
                            if (playerActive && bulletActive[i] && Math.abs(playerX - bulletXs[i]) <= 25 && Math.abs(playerY - bulletYs[i]) <= 20) {
                                switch (bulletKinds[i]) {
                                    case 0:
                                        lastTick += 10;
                                        if (attackLevel >= 4) {
                                            score += 1000;
                                            break;
                                        } else {
                                            attackLevel++;
                                            break;
                                        }
                                    case 1:
                                        lastTick += 10;
                                        if (attackPattern == 0) {
                                            if (attackLevel >= 4) {
                                                score += 1000;
                                                break;
                                            } else {
                                                attackLevel++;
                                                break;
                                            }
                                        }
                                        attackPattern = 0;
                                        break;
                                    case 2:
                                        lastTick += 10;
                                        if (attackPattern == 1) {
                                            if (attackLevel >= 4) {
                                                score += 1000;
                                                break;
                                            } else {
                                                attackLevel++;
                                                break;
                                            }
                                        }
                                        attackPattern = 1;
                                        break;
                                    case 3:
                                        lastTick += 10;
                                        if (attackPattern == 2) {
                                            if (attackLevel >= 4) {
                                                score += 1000;
                                                break;
                                            } else {
                                                attackLevel++;
                                                break;
                                            }
                                        }
                                        attackPattern = 2;
                                        break;
                                }
                                blinkTimer = 30;
                                bulletActive[i] = false;
                            }
                            if (bulletYs[i] >= 330) {
                                bulletActive[i] = false;
                            }
                        }
                        for (i = 0; i < 20; i++) {
                            if (!(bulletType2[i] == 0 || bulletType2[i] == 3 || bulletType2[i] == 7 || !enemyAlive[i])) {
                                if (playerActive && Math.abs(bulletX2[i] - (playerX - 10)) <= (enemyWidth[i] / 2) + 15 && Math.abs(bulletSpeed[i] - (playerY - 10)) <= (enemyHeight[i] / 2) + 15) {
                                    checkPlayerDeath();
                                }
                            }
                        }
                        if (currentBoss != null && currentBoss.active && playerActive && Math.abs(currentBoss.posX - playerX) <= 27 && Math.abs(currentBoss.posY - playerY) <= 27) {
                            checkPlayerDeath();
                        }
                        if (bossPending) {
                            if (timer > 0) {
                                timer--;
                            }
                            if (timer == 0) {
                                if (stage < 4) {
                                    randomBonus = calcDamage(100, 200);
                                    lastTick += calcDamage(0, 50);
                                    dialogDelay = (bonusMultiplier * 50) - (lives * 20);
                                    dialogDelay -= calcDamage(0, 40);
                                    digitStep = 0;
                                    frameTimeMs = (lastTick + randomBonus) + dialogDelay;
                                    coins += frameTimeMs / 10;
                                    changeState(12);
                                } else {
                                    changeState(13);
                                }
                                backgroundImage4 = null;
                                break;
                            }
                        }
                        break;

                    case 10:
                        if (cheatTimer > 0) {
                            cheatTimer--;
                            break;
                        }
                        break;

                    case 14:
                        chainCount++;
                        if (chainCount > 0 && chainCount <= 59) {
                            loadStageImage();
                        }
                        if (chainCount > 59) {
                            for (i = 0; i < loadingImages.length; i++) {
                                loadingImages[i] = null;
                            }
                            loadBattle();
                            changeState(8);
                        }
                        break;

                    case 23:
                        frame++;
                        if (backgroundOffset == -440) {
                            backgroundOffset = 0;
                        } else {
                            backgroundOffset--;
                        }
                        updateFrame();
                        advanceStage();
                        break;

                    case 176:
                        endingTimer++;
                        if (endingTimer >= 80) {
                            changeState(254);
                            break;
                        }
                        break;

                    case 228:
                        introFrame++;
                        if (introFrame >= 3) {
                            introFrame = 0;
                        }
                        try {
                            Thread.sleep(100);
                        } catch (Exception e) {
                        }
                        switch (animPhase) {
                            case 0:
                                introElapsed++;
                                if (buttonX >= 5) {
                                    introElapsed = 0;
                                    buttonX = 0;
                                    animPhase = 1;
                                    introFrame = 0;
                                } else {
                                    try {
                                        buttonX++;
                                        Thread.sleep(100);
                                    } catch (Exception e2) {
                                    }
                                }
                                try {
                                    Thread.sleep(30);
                                    break;
                                } catch (Exception e3) {
                                    break;
                                }
                            case 1:
                                introElapsed++;
                                if (introElapsed >= 10) {
                                    introElapsed = 0;
                                    animPhase = 2;
                                    break;
                                }
                                break;
                            case 2:
                                introY += 6;
                                if (introY >= (320 - iconImages[9].getHeight()) - 60) {
                                    introY = (320 - iconImages[9].getHeight()) - 60;
                                    animPhase = 3;
                                }
                                try {
                                    Thread.sleep(100);
                                    break;
                                } catch (Exception e4) {
                                    break;
                                }
                            case 3:
                                clipStep++;
                                if (clipStep >= 3) {
                                    clipStep = 3;
                                    animPhase = 4;
                                    break;
                                }
                                break;
                            case 4:
                                bounceY += 3;
                                if (bounceY >= 0) {
                                    bounceY = 0;
                                    blinkEnabled = true;
                                    break;
                                }
                                break;
                        }
                        break;
                    case 254:
                        blinkEnabled = true;
                        break;
                }
            }
            repaint();
            serviceRepaints();
            // keep each pass of the loop at about 30 ms
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed < 30) {
                try {
                    Thread.sleep(30 - elapsed);
                } catch (Exception e5) {
                }
            }
        }
        try {
            midlet.destroyApp(false);
            midlet.notifyDestroyed();
        } catch (Exception e6) {
        }
    }

    private void releaseResources() {
        canJump = false;
        canFall = false;
        canFire = false;
        canMove = false;
    }

    protected final void hideNotify() {
        if (animRunning) {
            stopMusic();
        }
        if (running && state != 1230) {
            menuIndex = state;
            state = 1230;
        }
        idleTimer = 8888;
        releaseResources();
    }

    public final void showNotify() {
    }

     private void loadStageImage() {
        try {
            if (backgroundImage4 != null) {
                return;
            }
            if (stage != 0) {
                backgroundImage4 = Image.createImage(new StringBuffer().append("/stage").append(stage).append(".png").toString());
            } else {
                backgroundImage4 = Image.createImage("/stage1.png");
            }
        } catch (Exception e) {
        }
    }

    private void resetProgress() {
        aboutShown = true;
        backgroundOffset = 0;
        stage = startStage;
        score = 0;
        lives = bonusMultiplier;
        bombs = levelCount;
        attackPattern = 0;
        attackLevel = startLevel;
        bossPending = false;
        loadBattle();
    }

    private void loadBattle() {
        bossPending = false;
        lastTick = 0;
        running = true;
        playerActive = true;
        playerX = -20;
        playerY = 160;
        canJump = false;
        canFall = false;
        canFire = false;
        canMove = false;
        respawnTimer = 0;
        blinkTimer = 60;
        spawnDelay = 20;
        scriptLoaded = false;
        scriptIndex = 0;
        scriptFinished = false;
        bossSpawned = false;
        currentBoss = null;
        if (nextBoss == null) {
            nextBoss = new Boss(this);
        }
        for (int i = 0; i < 30; i++) {
            bulletAlive[i] = false;
        }
        for (int i = 0; i < 20; i++) {
            enemyAlive[i] = false;
            bulletType2[i] = 0;
            bulletMinY[i] = 99;
            bombFrame[i] = 99;
        }
        for (int i = 0; i < 100; i++) {
            enemyAlive2[i] = false;
        }
        for (int i = 0; i < 10; i++) {
            bulletActive[i] = false;
        }
    }

    private void releaseStage() {
        nextBoss = null;
        backgroundImage4 = null;
    }

    private void updateFrame() {
        if (!playerActive && respawnTimer >= 40 && lives > 0) {
            playerActive = true;
            respawnTimer = 0;
            bombs = levelCount;
            blinkTimer = 60;
            spawnDelay = 20;
            playerX = 20;
            playerY = 160;
        }
        if (spawnDelay > 0) {
            spawnDelay--;
        }
        if (blinkTimer > 0) {
            blinkTimer--;
        }
        attackDelay--;
        if (attackDelay < 0) {
            switch (attackPattern) {
                case 0:
                    switch (attackLevel) {
                        case 1:
                            fireBullet(1, 110, 0, playerX + 20, playerY + 3);
                            attackDelay = 5;
                            break;
                        case 2:
                            fireBullet(1, 120, -10, playerX + 20, playerY + 3);
                            fireBullet(1, 100, 10, playerX + 20, playerY + 3);
                            attackDelay = 5;
                            break;
                        case 3:
                            fireBullet(1, 120, 0, playerX + 20, playerY + 3);
                            fireBullet(1, 100, 20, playerX + 20, playerY + 3);
                            fireBullet(1, 110, -20, playerX + 20, playerY + 3);
                            attackDelay = 5;
                            break;
                        case 4:
                            fireBullet(1, 130, 0, playerX + 20, playerY + 3);
                            fireBullet(1, 120, 0, playerX + 20, playerY + 3);
                            fireBullet(1, 110, -20, playerX + 20, playerY + 3);
                            fireBullet(1, 100, 20, playerX + 20, playerY + 3);
                            fireBullet(1, 90, 20, playerX + 20, playerY + 3);
                            attackDelay = 4;
                            break;
                    }
                    break;
                case 1:
                    switch (attackLevel) {
                        case 1:
                            fireBullet(1, 110, 10, playerX + 20, playerY - 10);
                            fireBullet(1, 110, -10, playerX + 20, playerY - 10);
                            break;
                        case 2:
                            fireBullet(1, 120, 0, playerX + 20, playerY - 10);
                            fireBullet(1, 100, 20, playerX + 20, playerY - 10);
                            fireBullet(1, 110, -20, playerX + 20, playerY - 10);
                            break;
                        case 3:
                            fireBullet(1, 110, 10, playerX + 20, playerY - 10);
                            fireBullet(1, 110, -10, playerX + 20, playerY - 10);
                            fireBullet(1, 100, 30, playerX + 20, playerY - 10);
                            fireBullet(1, 100, -30, playerX + 20, playerY - 10);
                            break;
                        case 4:
                            fireBullet(1, 120, 0, playerX + 20, playerY - 10);
                            fireBullet(1, 100, 20, playerX + 20, playerY - 10);
                            fireBullet(1, 110, -20, playerX + 20, playerY - 10);
                            fireBullet(1, 100, -40, playerX + 20, playerY - 10);
                            fireBullet(1, 100, 40, playerX + 20, playerY - 10);
                            break;
                    }
                    attackDelay = 5;
                    break;
                case 2:
                    bossTargetY = (240 - playerX) + 40;
                    attackDelay = 1;
                    break;
            }
        }
        if (blinkTimer2 > 0) {
            blinkTimer2--;
        }
        for (int i = 0; i < bulletSlots.length; i++) {
            if (bulletType[i] == 3) {
                int i2 = i;
                if (animTick2 % 8 == 0) {
                    bulletVy[i2] = -bulletVy[i2];
                }
            }
            bulletX[i] = bulletX[i] + bulletVx[i];
            bulletY[i] = bulletY[i] + bulletVy[i];
        }
        if (bombs == levelCount) {
            bonus = 1;
        }
        if (bonus / 40 > 15) {
            bombs++;
            bonus = 1;
        }
        if (animTick2 > 0) {
            animTick2++;
        }
    }

    protected final void keyPressed(int keyCode) {

        if (this.state == 1230) {
            this.state = this.menuIndex;
            if (this.animRunning)
                startMusic();
            return;
        }

        this.idleTimer = keyCode;

        // --- Boot Splash Screen ---
        if (this.state == 1) {
            if (this.loadTick < 100)
                this.loadTick = 100;
            else if (this.loadTick > 100 && this.loadTick < 200)
                this.loadTick = 200;
        }

        switch (this.state) {

            case -5:
                if (this.running) {
                    useBomb();
                }
                break;

            // --- 主菜单 ---
            case 2:
                switch (this.idleTimer) {
                    case -2:
                        tick = ++tick > 4 ? 0 : tick;
                        break;
                    case -1:
                        tick = --tick < 0 ? 4 : tick;
                        break;
                    case -6:
                    case -5:
                    case 53:
                        switch (tick) {

                            case 0:
                                if (PaymentListener.activated) {
                                    changeState(232);
                                    this.idleTimer = 8888;
                                    releaseResources();
                                    break;
                                }
                                ChargeForm form = new ChargeForm(
                                    midlet, midlet.mc,
                                    accountId, gameCodeB,
                                    deviceId, clientId, gameId,
                                    exitText, purchaseText, backText
                                );
                                form.setPaymentListener(new PaymentListener());
                                Display.getDisplay(midlet).setCurrent(form);
                                break;
                            case 1:
                                changeState(227);
                                break;
                            case 2:
                                changeState(10);
                                break;
                            case 3:
                                changeState(3);
                                break;
                            case 4:
                                changeState(226);
                                this.idleTimer = 8888;
                                break;
                        }
                        break;
                }
                break;

            case 3:
                switch (this.idleTimer) {
                    case -7:
                        this.titleImage = null;
                        this.aboutImage = null;
                        changeState(2);
                        break;
                }
                break;

            // --- 游戏中 ---
            case 8:
                switch (this.idleTimer) {
                    case -7:
                        if (lives == 0) {
                            this.aboutShown = false;
                            changeState(2);
                        }
                        break;
                    case -6:
                        if (lives == 0) {
                            lives = bonusMultiplier;
                            bombs = levelCount;
                            calcDamage(0, 2);
                            this.aboutShown = true;
                            changeState(14);
                        } else if (this.running) {
                            releaseResources();
                            changeState(116);
                            this.idleTimer = 8888;
                        }
                        break;
                    case -5:
                        if (this.running) {
                            useBomb();
                        }
                        break;
                    case -4:
                    case 54:
                        if (this.running) {
                            canMove = true;
                        }
                        break;
                    case -3:
                    case 52:
                        if (this.running) {
                            canFire = true;
                        }
                        break;
                    case -2:
                    case 56:
                        if (this.running) {
                            canFall = true;
                        }
                        break;
                    case -1:
                    case 50:
                        if (this.running) {
                            canJump = true;
                        }
                        break;
                    case 48:
                    case 53:
                        if (this.running) {
                            useBomb();
                        }
                        break;
                }
                break;

            // --- 游戏帮助 ---
            case 10:
                switch (this.idleTimer) {
                    case -7:
                        this.titleImage = null;
                        this.helpImage = null;
                        if (this.aboutShown) {
                            changeState(116);
                        } else {
                            changeState(2);
                        }
                        break;
                }
                break;

            case 12:
                switch (this.idleTimer) {
                    case -6:
                        if (stage >= 4) {
                            changeState(13);
                        } else {
                            stage++;
                            frameSpeed++;
                            chainCount = 0;
                            calcDamage(0, 2);
                            changeState(14);
                        }
                        break;
                }
                break;

            case 13:
                switch (this.idleTimer) {
                    case -6:
                        if (this.arrowImage == null) {
                            this.arrowImage = null;
                        }
                        changeState(2);
                        this.aboutShown = false;
                        break;
                }
                break;

            case 20:
                break;

            // --- 道具商店 ---
            case 21:
                switch (this.idleTimer) {
                    case -1:
                        gameOver = false;
                        flashTimer = 0;
                        panelH = 0;
                        laserAmmo = 0;
                        bombAmmo = 0;
                        missileAmmo = 0;
                        fadeAlpha = --fadeAlpha < 0 ? 0 : fadeAlpha;
                        break;
                    case -2:
                        gameOver = false;
                        flashTimer = 0;
                        panelH = 0;
                        laserAmmo = 0;
                        bombAmmo = 0;
                        missileAmmo = 0;
                        fadeAlpha = ++fadeAlpha > itemNames.length - 1 ? itemNames.length - 1 : fadeAlpha;
                        break;
                    case -3:
                        if (missileAmmo == 1) {
                            cursorY2 = --cursorY2 < 0 ? 2 : cursorY2;
                        }
                        if (flashTimer == 1) {
                            cursorX2 = --cursorX2 < 0 ? 1 : cursorX2;
                        }
                        break;
                    case -4:
                        if (missileAmmo == 1) {
                            cursorY2 = ++cursorY2 > 2 ? 0 : cursorY2;
                        }
                        if (flashTimer == 1) {
                            cursorX2 = ++cursorX2 > 1 ? 0 : cursorX2;
                        }
                        break;
                    case -5:
                    case -6:
                        switch (fadeAlpha) {
                            case 0:
                                flashTimer = ++flashTimer > 2 ? 0 : flashTimer;
                                highlighted = false;
                                if (flashTimer > 0) {
                                    gameOver = true;
                                    if (flashTimer >= 2) {
                                        if (coins - 20 < 0) {
                                            gameOver = false;
                                            purchaseSucceeded = false;
                                        } else {
                                            gameOver = false;
                                            purchaseSucceeded = true;
                                            coins -= 20;
                                            pageIndex = cursorX2;
                                            cachedImage = null;
                                        }
                                    }
                                }
                                break;
                            case 1:
                                panelH = ++panelH > 1 ? 0 : panelH;
                                if (panelH == 1) {
                                    highlighted = false;
                                    if (coins - 20 < 0) {
                                        gameOver = false;
                                        purchaseSucceeded = false;
                                    } else {
                                        coins -= 20;
                                        bonusMultiplier++;
                                        lives++;
                                        purchaseSucceeded = true;
                                        gameOver = false;
                                    }
                                }
                                break;
                            case 2:
                                if (levelCount >= 7) {
                                    laserAmmo = ++laserAmmo > 1 ? 0 : laserAmmo;
                                    if (laserAmmo == 1) {
                                        levelCount = 7;
                                        highlighted = true;
                                        gameOver = false;
                                    }
                                } else {
                                    laserAmmo = ++laserAmmo > 1 ? 0 : laserAmmo;
                                    if (laserAmmo == 1) {
                                        highlighted = false;
                                        if (coins - 20 < 0) {
                                            gameOver = false;
                                            purchaseSucceeded = false;
                                        } else {
                                            coins -= 20;
                                            levelCount++;
                                            bombs++;
                                            gameOver = false;
                                            purchaseSucceeded = true;
                                        }
                                    }
                                }
                                break;
                            case 3:
                                missileAmmo = ++missileAmmo > 2 ? 0 : missileAmmo;
                                highlighted = false;
                                if (missileAmmo > 0) {
                                    gameOver = true;
                                    if (missileAmmo >= 2) {
                                        if (coins - 30 < 0) {
                                            gameOver = false;
                                            purchaseSucceeded = false;
                                        } else {
                                            coins -= 30;
                                            bonusA = cursorY2;
                                            attackPattern = cursorY2;
                                            gameOver = false;
                                            purchaseSucceeded = true;
                                        }
                                    }
                                }
                                break;
                            case 4:
                                if (startLevel >= 3) {
                                    bombAmmo = ++bombAmmo > 1 ? 0 : bombAmmo;
                                    if (bombAmmo == 1) {
                                        startLevel = 3;
                                        highlighted = true;
                                        purchaseSucceeded = false;
                                        gameOver = false;
                                    }
                                } else {
                                    bombAmmo = ++bombAmmo > 1 ? 0 : bombAmmo;
                                    if (bombAmmo == 1) {
                                        highlighted = false;
                                        if (coins - 50 < 0) {
                                            gameOver = false;
                                            purchaseSucceeded = false;
                                        } else {
                                            coins -= 50;
                                            startLevel++;
                                            attackLevel++;
                                            gameOver = false;
                                            purchaseSucceeded = true;
                                        }
                                    }
                                }
                                break;
                        }
                        break;
                    case -7:
                        if (flashTimer == 0 && panelH == 0 && laserAmmo == 0 && missileAmmo == 0 && bombAmmo == 0) {
                            gameOver = false;
                            flashTimer = 0;
                            panelH = 0;
                            laserAmmo = 0;
                            bombAmmo = 0;
                            missileAmmo = 0;
                            if (this.aboutShown) {
                                changeState(8);
                            } else {
                                changeState(2);
                            }
                        } else {
                            gameOver = false;
                            flashTimer = 0;
                            panelH = 0;
                            laserAmmo = 0;
                            bombAmmo = 0;
                            missileAmmo = 0;
                            changeState(21);
                        }
                        break;
                }
                break;

            case 22:
                switch (this.idleTimer) {
                    case -5:
                        if (!debugOn) {
                            creditIndex++;
                        }
                        if (creditIndex >= 3) {
                            creditIndex = 3;
                            debugOn = true;
                        }
                        break;
                    case -1:
                        if (hasSavedGame) {
                            frameSpeed = ++frameSpeed > stage ? stage : frameSpeed;
                            animTick = 0;
                        }
                        break;
                    case -2:
                        if (hasSavedGame) {
                            frameSpeed = --frameSpeed <= 0 ? 1 : frameSpeed;
                            animTick = 0;
                        }
                        break;
                    case -6:
                        if (hasSavedGame) {
                            switch (frameSpeed) {
                                case 1:
                                    releaseStage();
                                    resetProgress();
                                    chainCount = 0;
                                    lives = bonusMultiplier;
                                    bombs = levelCount;
                                    calcDamage(0, 2);
                                    changeState(14);
                                    System.gc();
                                    break;
                                case 2:
                                    lives = bonusMultiplier;
                                    bombs = levelCount;
                                    stage = 2;
                                    chainCount = 0;
                                    calcDamage(0, 2);
                                    changeState(14);
                                    break;
                                case 3:
                                    lives = bonusMultiplier;
                                    bombs = levelCount;
                                    stage = 3;
                                    chainCount = 0;
                                    calcDamage(0, 2);
                                    changeState(14);
                                    break;
                                case 4:
                                    lives = bonusMultiplier;
                                    bombs = levelCount;
                                    stage = 4;
                                    chainCount = 0;
                                    calcDamage(0, 2);
                                    changeState(14);
                                    break;
                            }
                        } else {
                            if (debugOn) {
                                stage = 0;
                                lives = bonusMultiplier;
                                bombs = levelCount;
                                attackPattern = bonusA;
                                attackLevel = startLevel;
                                playerX = 120;
                                playerY = 340;
                                spawnPaused = false;
                                frame = 0;
                                paused = false;
                                attackPattern = 0;
                                attackLevel = 1;
                                pendingAction = 0;
                                changeState(23);
                                loadBattle();
                                changeState(23);
                            }
                        }
                        break;
                    case -7:
                        changeState(2);
                        break;
                }
                break;

            case 23:
                switch (this.idleTimer) {
                    case -6:
                        if (hasSavedGame) {
                            if (bossActive) {
                                changeState(22);
                            } else {
                                bossActive = true;
                            }
                        }
                        break;
                    case -1:
                    case 50:
                        if (this.running) {
                            canJump = true;
                        }
                        break;
                    case -2:
                    case 56:
                        if (this.running) {
                            canFall = true;
                            System.out.println("down keypress");
                        }
                        break;
                    case -3:
                    case 52:
                        if (this.running) {
                            canFire = true;
                        }
                        break;
                    case -4:
                    case 54:
                        if (this.running) {
                            canMove = true;
                        }
                        break;
                }
                break;

            // --- 字符输入 ---
            case 24:
                switch (idleTimer) {
                    case -1:
                        cursorRow = cursorRow > 0 ? --cursorRow : 3;
                        if (cursorRow == 3 && cursorCol > 6) {
                            cursorCol = 6;
                        }
                        break;
                    case -2:
                        if (cursorRow == 3) {
                            cursorRow = 0;
                        } else {
                            if (cursorRow == 2 && cursorCol > 6) {
                                cursorCol = 6;
                            }
                            cursorRow++;
                        }
                        break;
                    case -3:
                        cursorCol = cursorCol > 0 ? --cursorCol : (cursorRow < 3 ? 6 : 6);
                        break;
                    case -4:
                        if (cursorRow < 3) {
                            if (cursorCol == 6) {
                                cursorCol = 0;
                            } else {
                                cursorCol++;
                            }
                        } else {
                            if (cursorCol == 6) {
                                cursorCol = 0;
                            } else {
                                cursorCol++;
                            }
                        }
                        break;
                    case -6:
                        if (cursorRow * 5 + cursorCol < 28) {
                            if (cursorCol == 6 && cursorRow == 3) {
                                if (inputBuffer.length() > 0) {
                                    inputBuffer.deleteCharAt(inputBuffer.length() - 1);
                                }
                            } else if (inputBuffer.length() < 5) {
                                inputBuffer.append(alphabet.charAt(cursorCol + cursorRow * 7));
                            }
                        }
                        break;
                    case -7:
                        changeState(22);
                        break;
                }
                break;

            case 48:
            case 53:
                if (this.running) {
                    useBomb();
                }
                break;

            // --- 回主菜单确认 ---
            case 103:
                switch (this.idleTimer) {
                    case -7:
                        changeState(116);
                        releaseResources();
                        this.idleTimer = 8888;
                        break;
                    case -6:
                        releaseResources();
                        changeState(2);
                        this.aboutShown = false;
                        this.idleTimer = 8888;
                        break;
                }
                break;

            // --- 游戏暂停菜单 ---
            case 116:
                switch (this.idleTimer) {
                    case -5:
                    case -6:
                    case 53:
                        switch (cursorX) {
                            case 0:
                                changeState(8);
                                this.idleTimer = 8888;
                                break;
                            case 1:
                                this.releaseResources();
                                this.hasSave = true;
                                try {
                                    RecordStore rs = RecordStore.openRecordStore("LD", true);
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    DataOutputStream dos = new DataOutputStream(baos);

                                    dos.writeInt(coins);
                                    dos.write(attackLevel);
                                    dos.write(attackPattern);
                                    dos.write(frameSpeed);
                                    dos.write(stage);
                                    dos.write(lives);
                                    dos.write(bombs);
                                    dos.writeBoolean(hasSavedGame);
                                    dos.writeBoolean(debugOn);
                                    dos.writeBoolean(hasSave);

                                    byte[] data = baos.toByteArray();

                                    if (rs.getNumRecords() > 0) {
                                        rs.setRecord(1, data, 0, data.length);
                                    } else {
                                        rs.addRecord(data, 0, data.length);
                                    }
                                    baos.close();
                                    rs.closeRecordStore();
                                    changeState(234);
                                } catch (Exception e) {
                                    System.out.println("Can't save Role RMS");
                                }
                                break;
                            case 2:
                                changeState(10);
                                this.idleTimer = 8888;
                                break;
                            case 3:
                                changeState(227);
                                this.idleTimer = 8888;
                                break;
                            case 4:
                                changeState(103);
                                this.idleTimer = 8888;
                                break;
                        }
                        this.choiceBackground = null;
                        break;
                    case -1:
                    case 50:
                        this.cursorX--;
                        if (this.cursorX < 0)
                            this.cursorX = menuLabels.length - 1;
                        this.canJump = false;
                        break;
                    case -2:
                    case 56:
                        this.cursorX++;
                        if (this.cursorX > menuLabels.length - 1)
                            this.cursorX = 0;
                        this.canFall = false;
                        break;
                }
                break;

            case 118:
                switch (this.idleTimer) {
                    case -7:
                        changeState(228);
                        break;
                    case -6:
                        this.animating = true;
                        if (this.animating) {
                            this.animRunning = true;
                            startMusic();
                        } else {
                            this.animRunning = false;
                            stopMusic();
                        }
                        changeState(228);
                        break;
                }
                break;

            // --- 打开链接并退出 ---
            case 225:
                switch (this.idleTimer) {
                    case -7:
                        changeState(2);
                        this.idleTimer = 8888;
                        break;
                    case -6:
                        try {
                            M.app.platformRequest(serverUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            firstRun = false;
                            midlet.destroyApp(false);
                            midlet.notifyDestroyed();
                        } catch (Exception e) {
                        }
                        this.idleTimer = 8888;
                        break;
                }
                break;

            // --- 退出确认 ---
            case 226:
                switch (this.idleTimer) {
                    case -6:
                        if (this.aboutShown) {
                            changeState(116);
                        } else {
                            changeState(2);
                        }
                        this.idleTimer = 8888;
                        break;
                    case -7:
                        try {
                            firstRun = false;
                            midlet.destroyApp(false);
                            midlet.notifyDestroyed();
                        } catch (Exception e) {
                        }
                        break;
                }
                break;

            // --- 游戏设置 ---
            case 227:
                System.out.println(1111);
                switch (this.idleTimer) {
                    case -6:
                        this.animating = true;
                        if (this.animating) {
                            this.animating = true;
                            this.animRunning = true;
                            startMusic();
                        } else {
                            this.animRunning = false;
                            stopMusic();
                        }
                        this.bonusImage = null;
                        if (this.aboutShown) {
                            changeState(8);
                        } else {
                            changeState(2);
                        }
                        break;
                    case -7:
                        this.bonusImage = null;
                        this.animating = false;
                        if (this.animating) {
                            this.animRunning = true;
                            startMusic();
                        } else {
                            this.animRunning = false;
                            stopMusic();
                        }
                        if (this.aboutShown) {
                            changeState(8);
                        } else {
                            changeState(2);
                        }
                        break;
                }
                break;

            case 228:
                if (badgeShown) {
                    changeState(2);
                    return;
                }
                break;

            case 229:
                switch (this.idleTimer) {
                    case -6:
                        try {
                            M.app.platformRequest(serverUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            firstRun = false;
                            midlet.destroyApp(false);
                            midlet.notifyDestroyed();
                        } catch (Exception e) {
                        }
                        this.idleTimer = 8888;
                        break;
                    case -7:
                        try {
                            firstRun = false;
                            midlet.destroyApp(false);
                            midlet.notifyDestroyed();
                        } catch (Exception e) {
                        }
                        this.idleTimer = 8888;
                        break;
                }
                break;

            // --- 新游戏／继续 ---
            case 232:
                switch (this.idleTimer) {
                    case -7:
                        changeState(2);
                        break;
                    case -6:
                    case -5:
                        switch (lastAction) {
                            case 0:
                                try {
                                    coins = 0;
                                    gameMode = 1;
                                    bossPhase = 0;
                                    bossTimer = 0;
                                    bossHp = 0;
                                    saveCapA = bonusMultiplier;
                                    saveCapB = levelCount;
                                    bossDefeated = false;
                                    finalBossDefeated = false;
                                    hasSave = false;

                                    RecordStore rs = RecordStore.openRecordStore("LD", true);
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    DataOutputStream dos = new DataOutputStream(baos);

                                    dos.writeInt(coins);
                                    dos.write(gameMode);
                                    dos.write(0);
                                    dos.write(0);
                                    dos.write(0);
                                    dos.write(saveCapA);
                                    dos.write(saveCapB);
                                    dos.writeBoolean(false);
                                    dos.writeBoolean(false);
                                    dos.writeBoolean(hasSave);

                                    byte[] data = baos.toByteArray();

                                    if (rs.getNumRecords() > 0) {
                                        rs.setRecord(1, data, 0, data.length);
                                    } else {
                                        rs.addRecord(data, 0, data.length);
                                    }
                                    baos.close();
                                    rs.closeRecordStore();
                                } catch (Exception e) {
                                    System.out.println("Can't save Role RMS");
                                }
                                releaseStage();
                                resetProgress();
                                chainCount = 0;
                                lives = bonusMultiplier;
                                bombs = levelCount;
                                calcDamage(0, 2);
                                changeState(14);
                                System.gc();
                                break;
                            case 1:
                                if (hasSave) {
                                    changeState(14);
                                    this.aboutShown = true;
                                }
                                break;
                        }
                        break;
                    case -1:
                        if (lastAction <= 0) {
                            lastAction = 1;
                        } else {
                            lastAction--;
                        }
                        break;
                    case -2:
                        if (lastAction > 0) {
                            lastAction = 0;
                        } else {
                            lastAction++;
                        }
                        break;
                }
                break;

            case 233:
                switch (this.idleTimer) {
                    case -7:
                        changeState(2);
                        this.idleTimer = 8888;
                        break;
                }
                break;

            // --- 保存成功提示 ---
            case 234:
                switch (this.idleTimer) {
                    case -7:
                        changeState(8);
                        releaseResources();
                        break;
                }
                break;

            case 254:
                if (badgeShown) {
                    changeState(2);
                    return;
                }
                break;
        }
    }

    protected final void keyReleased(int key)
    {
        switch(this.state)
        {
            default:
            {
            }
            break;

            case 8:
            {
                if(this.running)
                {
                    switch(key)
                    {
                        case -1 :
                        case '2' :
                      
                        this.canJump  = false; break;
                        case -2 :
                        case '8' :
                      
                        this.canFall  = false; break;
                        case -3 :
                        case '4' :
                      
                        this.canFire  = false; break;
                        case -4 :
                        case '6' :
                      
                        this.canMove = false; break;
                    }
                }
            }
            break;

            case 23:
            {
                if(this.running)
                {
                    switch(key)
                    {
                        case -1 :
                        case '2' :
                      
                        this.canJump  = false; break;
                        case -2 :
                        case '8' :
                      
                        this.canFall  = false; break;
                        case -3 :
                        case '4' :
                      
                        this.canFire  = false; break;
                        case -4 :
                        case '6' :
                      
                        this.canMove = false; break;                    
                    }
                }
            }
            break;

            case 10:
            {
                if(! this.cheatActive)
                {
                    switch(key)
                    {
                        case '2' :
                      
                        if(this.combo == 0)
                        {
                            this.combo = 1;
                        }
                        break;
                    }
          
                    if(this.keySequence[this.combo] != key)
                    {
                        this.combo  = 0;
                    }
                    else
                    {
                        this.combo++;
                    }
          
                    if(this.combo > 9)
                    {
                        if(! this.cheatActive)
                        {
                            this.cheatActive = true;
                        }
                        else
                        {
                            this.cheatActive = false;
                        }
                        
                        this.cheatTimer  = 20;
                    }
                }
            }
            break;
            
            case 2 :
            {
            }
            break;
        }
    }

    protected final void paint(Graphics gfx) {
        gfx.setFont(this.font);
        Graphics graphics = gfx;
        if (cachedImage == null) {
            // Load the page background once
            cachedImage = loadImage("/p" + this.pageIndex + ".png");
        }
        drawBackground(graphics);
        switch (this.state) {
            default:
            case 20:
            case 23:
            case 100:
                break;
            case 12: { // animated number tally / 数字滚动统计
                graphics.drawImage(this.cloudImage, 0, 0, 0);
                frameStart = ++frameStart > 20 ? 20 : frameStart;
                sleepMs = sleepMs + 3 > 25 + this.tileImage.getHeight() + 5 ? 25 + this.tileImage.getHeight() + 5 : sleepMs + 3;
                graphics.drawImage(this.tileImage,
                        (240 - this.tileImage.getWidth()) / 2,
                        frameStart,
                        0);
                graphics.drawImage(this.subtitleLogo,
                        (240 - this.subtitleLogo.getWidth()) / 2,
                        sleepMs,
                        0);
                digitTimer = ++digitTimer > 10 ? 0 : digitTimer;
                if (digitTimer >= 8)
                    digitStep = ++digitStep > 30 ? 30 : digitStep;
                if (bossActive) {
                    drawSmallFont(graphics, "" + randomBonus / 100, 100, 142);
                    drawSmallFont(graphics, "" + randomBonus % 100 / 10, 100 + bgImageA.getWidth() / 10, 142);
                    drawSmallFont(graphics, "" + randomBonus % 10, 100 + 2 * (bgImageA.getWidth() / 10), 142);
                    drawSmallFont(graphics, "" + lastTick / 100, 100, 167);
                    drawSmallFont(graphics, "" + lastTick % 100 / 10, 100 + bgImageA.getWidth() / 10, 167);
                    drawSmallFont(graphics, "" + lastTick % 10, 100 + 2 * (bgImageA.getWidth() / 10), 167);
                    drawSmallFont(graphics, "" + dialogDelay / 100, 100, 191);
                    drawSmallFont(graphics, "" + dialogDelay % 100 / 10, 100 + bgImageA.getWidth() / 10, 191);
                    drawSmallFont(graphics, "" + dialogDelay % 10, 100 + 2 * (bgImageA.getWidth() / 10), 191);
                    drawSmallFont(graphics, "" + frameTimeMs / 100, 100, 213);
                    drawSmallFont(graphics, "" + frameTimeMs % 100 / 10, 100 + bgImageA.getWidth() / 10, 213);
                    drawSmallFont(graphics, "" + frameTimeMs % 10, 100 + 2 * (bgImageA.getWidth() / 10), 213);
                } else if (sleepMs >= 25 + this.tileImage.getHeight() + 5 && digitStep < 30) {
                    if (digitStep > 0 && digitStep < 10) {
                        if (digitStep > 0 && digitStep <= 3) {
                            drawSmallFont(graphics, "" + digitTimer / 4, 100, 142);
                        } else if (digitStep >= 3 && digitStep <= 6) {
                            drawSmallFont(graphics, "" + randomBonus / 100, 100, 142);
                            drawSmallFont(graphics, "" + digitTimer / 5, 100 + bgImageA.getWidth() / 10, 142);
                        } else if (digitStep >= 6 && digitStep < 10) {
                            drawSmallFont(graphics, "" + randomBonus / 100, 100, 142);
                            drawSmallFont(graphics, "" + randomBonus % 100 / 10, 100 + bgImageA.getWidth() / 10, 142);
                            drawSmallFont(graphics, "" + digitTimer / 6, 100 + 2 * (bgImageA.getWidth() / 10), 142);
                        }
                    } else if (digitStep >= 10 && digitStep < 20) {
                        drawSmallFont(graphics, "" + randomBonus / 100, 100, 142);
                        drawSmallFont(graphics, "" + randomBonus % 100 / 10, 100 + bgImageA.getWidth() / 10, 142);
                        drawSmallFont(graphics, "" + randomBonus % 10, 100 + 2 * (bgImageA.getWidth() / 10), 142);
                        if (digitStep >= 10 && digitStep <= 13) {
                            drawSmallFont(graphics, "" + digitTimer / 5, 100, 167);
                        } else if (digitStep >= 13 && digitStep <= 16) {
                            drawSmallFont(graphics, "" + lastTick / 100, 100, 167);
                            drawSmallFont(graphics, "" + digitTimer / 6, 100 + bgImageA.getWidth() / 10, 167);
                        } else if (digitStep >= 16 && digitStep < 20) {
                            drawSmallFont(graphics, "" + lastTick / 100, 100, 167);
                            drawSmallFont(graphics, "" + lastTick % 100 / 10, 100 + bgImageA.getWidth() / 10, 167);
                            drawSmallFont(graphics, "" + digitTimer / 4, 100 + 2 * (bgImageA.getWidth() / 10), 167);
                        }
                    } else if (digitStep >= 20 && digitStep < 30) {
                        drawSmallFont(graphics, "" + randomBonus / 100, 100, 142);
                        drawSmallFont(graphics, "" + randomBonus % 100 / 10, 100 + bgImageA.getWidth() / 10, 142);
                        drawSmallFont(graphics, "" + randomBonus % 10, 100 + 2 * (bgImageA.getWidth() / 10), 142);
                        drawSmallFont(graphics, "" + lastTick / 100, 100, 167);
                        drawSmallFont(graphics, "" + lastTick % 100 / 10, 100 + bgImageA.getWidth() / 10, 167);
                        drawSmallFont(graphics, "" + lastTick % 10, 100 + 2 * (bgImageA.getWidth() / 10), 167);
                        if (digitStep >= 20 && digitStep <= 23) {
                            drawSmallFont(graphics, "" + digitTimer / 5, 100, 191);
                        } else if (digitStep >= 23 && digitStep <= 26) {
                            drawSmallFont(graphics, "" + dialogDelay / 100, 100, 191);
                            drawSmallFont(graphics, "" + digitTimer / 6, 100 + bgImageA.getWidth() / 10, 191);
                        } else if (digitStep >= 26 && digitStep < 30) {
                            drawSmallFont(graphics, "" + dialogDelay / 100, 100, 191);
                            drawSmallFont(graphics, "" + dialogDelay % 100 / 10, 100 + bgImageA.getWidth() / 10, 191);
                            drawSmallFont(graphics, "" + digitTimer / 4, 100 + 2 * (bgImageA.getWidth() / 10), 191);
                        }
                        bossActive = true;
                    }
                }
                graphics.drawImage(bottomBar, 0, 320 - bottomBar.getHeight(), 0);
                break;
            }
            case 103: { // confirm return to menu / 确认回菜单
                Graphics g = gfx;
                Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
                g.setClip(0, 0, 240, 320);
                g.setColor(0x000000);
                g.fillRect(0, 0, 240, 320);
                g.setColor(0xffffff);
                g.drawString("确认回菜单", 120, 160, Graphics.TOP | Graphics.HCENTER);
                g.drawString("是", 2, 320 - font.getHeight() - 5, Graphics.TOP | Graphics.LEFT);
                g.drawString("否", 240 - font.stringWidth("否") - 5, 320 - font.getHeight() - 5, Graphics.TOP | Graphics.LEFT);
                break;
            }
            case 118:
            case 227: // music settings / 音乐设置
                drawBackground(graphics);
                graphics.setColor(0x000000);
                graphics.fillRect(0, 0, 240, 320);
                graphics.setColor(255, 255, 255);
                graphics.drawString("音乐设置", 240 / 2, 320 / 2, Graphics.TOP | Graphics.HCENTER);
                graphics.drawString("开启", 0, 320,
                        Graphics.BOTTOM | Graphics.LEFT);
                graphics.drawString("关闭", 240, 320,
                        Graphics.BOTTOM | Graphics.RIGHT);
                break;
            case 24:
                drawNameEntry(graphics);
                break;
            case 1: // blank white screen / 白屏
                graphics.setColor(0xffffff);
                graphics.fillRect(0, 0, 242, 322);
                loadTick++;
                break;
            case 225:
                drawPortalDialog(graphics, 240, 320);
                break;
            case 2:
                if (buttonUpImage != null) {
                    buttonUpImage = null;
                }
                if (buttonDownImage != null) {
                    buttonDownImage = null;
                }
                blinkCount++;
                drawBackground(gfx);
                gfx.drawImage(menuImage, 0, 0, 0);
                // draw selection arrows / 绘制选择箭头
                if (blinkCount % 8 < 4) {
                    gfx.setClip(170, lineY[tick] - 7, 18, 14);
                    gfx.drawImage(arrowImage1, 170, lineY[tick], 6);
                } else if (blinkCount % 8 < 8) {
                    gfx.setClip(173, lineY[tick] - 7, 18, 14);
                    gfx.drawImage(arrowImage1, 173, lineY[tick], 6);
                }
                break;
            case 228: {
                if (animating) {
                    animRunning = true;
                    startMusic();
                } else {
                    animRunning = false;
                    stopMusic();
                }
                graphics.setClip(0, 0, 240, 320);
                graphics.drawImage(iconImages[5], (240 - iconImages[0].getWidth()) / 2,
                        (320 - iconImages[0].getHeight()) / 2, 20);
                switch (animPhase) {
                    case 0:
                        graphics.setClip(0, 0, 240, 320);
                        if (introElapsed < buttonX * 40) {
                            if (System.currentTimeMillis() % 6L <= 2L) {
                                graphics.drawImage(iconImages[buttonX], (240 - iconImages[0].getWidth()) / 2 - 3,
                                        (320 - iconImages[0].getHeight()) / 2 - 5, 20);
                            } else if (System.currentTimeMillis() % 6L > 2L && System.currentTimeMillis() % 6L <= 4L) {
                                graphics.drawImage(iconImages[buttonX], (240 - iconImages[0].getWidth()) / 2,
                                        (320 - iconImages[0].getHeight()) / 2, 20);
                            } else {
                                graphics.drawImage(iconImages[buttonX], (240 - iconImages[0].getWidth()) / 2 + 3,
                                        (320 - iconImages[0].getHeight()) / 2 + 5, 20);
                            }
                        }
                        break;
                    case 1:
                        graphics.setClip(0, 0, 240, 320);
                        if (System.currentTimeMillis() % 6L <= 2L) {
                            graphics.drawImage(iconImages[5], (240 - iconImages[0].getWidth()) / 2 - 3,
                                    (320 - iconImages[0].getHeight()) / 2 - 5, 20);
                        } else if (System.currentTimeMillis() % 6L > 2L && System.currentTimeMillis() % 6L <= 4L) {
                            graphics.drawImage(iconImages[5], (240 - iconImages[0].getWidth()) / 2,
                                    (320 - iconImages[0].getHeight()) / 2, 20);
                        } else {
                            graphics.drawImage(iconImages[5], (240 - iconImages[0].getWidth()) / 2 + 3,
                                    (320 - iconImages[0].getHeight()) / 2 + 5, 20);
                        }
                        break;
                    case 2:
                        graphics.setClip(0, 0, 240, 320);
                        graphics.drawImage(iconImages[5], (240 - iconImages[0].getWidth()) / 2,
                                (320 - iconImages[0].getHeight()) / 2, 20);
                        drawClippedImage(graphics, iconImages[9], (240 - iconImages[9].getWidth() / 3) / 2 + 15, introY,
                                introFrame * 181, 0, 181, 97);
                        if (System.currentTimeMillis() % 8L <= 4L) {
                            drawClippedImage(graphics, iconImages[10], (240 - iconImages[10].getWidth()) / 2, introY
                                    - 30, 0, 0, 240, 173);
                        } else if (System.currentTimeMillis() % 8L <= 8L) {
                            drawClippedImage(graphics, iconImages[11], (240 - iconImages[10].getWidth()) / 2, introY
                                    - 30, 0, 0, 240, 173);
                        }
                        break;
                    case 3:
                        graphics.setClip(0, 0, 240, 320);
                        graphics.drawImage(iconImages[5], (240 - iconImages[0].getWidth()) / 2,
                                (320 - iconImages[0].getHeight()) / 2, 20);
                        drawClippedImage(graphics, iconImages[9], (240 - iconImages[9].getWidth() / 3) / 2 + 15, introY,
                                introFrame * 181, 0, 181, 97);
                        graphics.setClip(0, 0, (iconImages[7].getWidth() + 6) / 3 * clipStep, 320);
                        graphics.drawImage(iconImages[7], (240 - iconImages[7].getWidth()) / 2, 80, 20);
                        break;
                    case 4:
                        graphics.setClip(0, 0, 240, 320);
                        graphics.drawImage(iconImages[5], (240 - iconImages[0].getWidth()) / 2,
                                (320 - iconImages[0].getHeight()) / 2, 20);
                        drawClippedImage(graphics, iconImages[9], (240 - iconImages[9].getWidth() / 3) / 2 + 15, introY,
                                introFrame * 181, 0, 181, 97);
                        graphics.setClip(0, 0, 240, 320);
                        graphics.drawImage(iconImages[7], (240 - iconImages[7].getWidth()) / 2, 80, 20);
                        drawClippedImage(graphics, iconImages[8], (240 - iconImages[8].getWidth()) / 2, bounceY, 0, 0,
                                240, 97);
                        if (blinkEnabled) {
                            badgeShown = true;
                            if (System.currentTimeMillis() % 16L <= 8L) {
                                graphics.setClip((240 - iconImages[6].getWidth()) / 2, 285, 240, 320);
                                graphics.drawImage(iconImages[6], (240 - iconImages[6].getWidth()) / 2, 285, 20);
                            }
                        }
                        break;
                }
                break;
            }
            case 116:
                graphics.setClip(0, 0, 240, 320);
                cursorY++;
                if (cursorY >= 2000)
                    cursorY = 0;
                graphics.drawImage(choiceBackground, 0, 0, 0);
                // draw selection arrows / 绘制选择箭头
                if (cursorY % 8 < 4) {
                    graphics.setClip(170, buttonY[cursorX] - 7, 18, 14);
                    graphics.drawImage(arrowImage1, 170, buttonY[cursorX], 6);
                } else if (cursorY % 8 < 8) {
                    graphics.setClip(173, buttonY[cursorX] - 7, 18, 14);
                    graphics.drawImage(arrowImage1, 173, buttonY[cursorX], 6);
                }
                drawLabel(graphics, "确定", null);
                break;
            case 13: { // level clear / 过关
                graphics.setColor(0x000000);
                graphics.fillRect(0, 0, 240, 240);
                // draw level clear image / 绘制过关图片
                if (levelClearImage == null)
                    levelClearImage = loadImage("/tongguan.png");
                graphics.drawImage(levelClearImage, (240 - levelClearImage.getWidth()) / 2, 90, 0);
                graphics.setColor(0xffffff);
                graphics.drawImage(bottomBar, 0, 320 - bottomBar.getHeight(), 0);
                break;
            }
            case 226: { // exit prompt / 退出提示
                final int WIDTH = 240;
                final int HEIGHT = 320;
                graphics.setColor(0x000000);
                graphics.fillRect(0, 0, WIDTH, HEIGHT);
                graphics.setColor(0x808080);
                graphics.drawRect(0, 0, WIDTH - 1, HEIGHT - 1);
                graphics.setColor(0xffffff);
                graphics.drawString("退出游戏？", WIDTH / 2, HEIGHT / 2, Graphics.BOTTOM | Graphics.HCENTER);
                graphics.drawString("否", 3, HEIGHT - 2, Graphics.BOTTOM | Graphics.LEFT);
                graphics.drawString("是", WIDTH - 3, HEIGHT - 2, Graphics.BOTTOM | Graphics.RIGHT);
                break;
            }
            case 229:
                paintMoreDialog(graphics, 240, 320);
                break;
            case 232: {
                drawBackground(graphics);
                // scroll the hint text leftwards and wrap around
                hintIndex -= 3;
                if (hintIndex < -240) {
                    hintIndex = 250;
                }
                graphics.setClip(0, 0, 240, 320);
                graphics.drawImage(footerImage, 120, 190, Graphics.VCENTER | Graphics.HCENTER);
                // highlight the selected row / 高亮当前选中行
                graphics.setClip(0, 155 + lastAction * 35, 240, 35);
                graphics.drawImage(iconImage, 120, 190, Graphics.VCENTER | Graphics.HCENTER);
                graphics.setClip(0, 0, 240, 320);
                graphics.setFont(font);
                graphics.setColor(0xffff00);
                if (this.lastAction == 0 && hasSave) {
                    graphics.drawString(hintLines[0], hintIndex, 230, Graphics.TOP | Graphics.LEFT);
                }
                if (this.lastAction == 1 && !hasSave) {
                    graphics.drawString(hintLines[1], hintIndex, 230, Graphics.TOP | Graphics.LEFT);
                }
                // draw left/right soft key hints / 绘制左右 soft key 文本
                drawLabel(graphics, "确定", "返回");
                break;
            }
            case 21:
                paintShop(graphics);
                break;
            case 10:
                drawHelp(graphics);
                break;
            case 3:
                drawAbout(graphics);
                break;
            case 22:
                drawStageMap(graphics);
                break;
            case 176: { // splash screen / 启动屏
                final int WIDTH = 240;
                final int HEIGHT = 320;
                try {
                    if (fadeImage == null)
                        fadeImage = Image.createImage("/sp.png");
                } catch (Exception e) {
                }
                graphics.setColor(255, 255, 255); // white background
                graphics.fillRect(0, 0, WIDTH, HEIGHT);
                // draw centered splash image / 绘制居中启动图片
                graphics.drawImage(fadeImage,
                        (WIDTH - fadeImage.getWidth()) / 2,
                        (HEIGHT - fadeImage.getHeight()) / 2,
                        0);
            }
            break;
            case 8:
                drawBattle(graphics);
                break;
            case 233: { // no save record / 无存档
                graphics.setColor(0x000000);
                graphics.fillRect(0, 0, 320, 320);
                graphics.setColor(0xffffff);
                graphics.drawString("没有保存记录", 120, 160, Graphics.TOP | Graphics.HCENTER);
                graphics.drawString("返回", 240, 318, Graphics.BOTTOM | Graphics.RIGHT);
                break;
            }
            case 14:
                drawLoading(graphics);
                break;
            case 234: { // save OK / 存档完成
                final int WIDTH = 240;
                final int HEIGHT = 320;
                graphics.setColor(0x000000);
                graphics.fillRect(0, 0, WIDTH, HEIGHT);
                graphics.setColor(0xffffff);
                graphics.drawString("保存成功", WIDTH / 2, HEIGHT / 2, Graphics.TOP | Graphics.HCENTER);
                graphics.drawString("返回", WIDTH, HEIGHT - 2, Graphics.BOTTOM | Graphics.RIGHT);
                break;
            }
            case 1230: { // paused / 暂停
                graphics.setColor(0x000000);
                graphics.fillRect(0, 0, 320, 320);
                graphics.setColor(0xffffff);
                graphics.drawString("游戏暂停", 120, 160, Graphics.BOTTOM | Graphics.HCENTER);
                graphics.drawString("按任意键返回", 120, 165, Graphics.TOP | Graphics.HCENTER);
                break;
            }
            case 254:
                paintIntro(graphics);
                break;
        }
    }

    private String[] splitText(String text, int width) {
        int idx = 0;
        int lineWidth = 0;
        int lastBreak = 0;
        Vector lines = new Vector();

        // 在文本末尾添加一个结束符，以便处理最后一行
        text = new StringBuffer().append(text).append('\n').toString();

        // 遍历文本中的每个字符，计算当前行的宽度，并在超出宽度时进行换行操作
        for (idx = 0; idx < text.length(); ++idx) {
            lineWidth += font.charWidth(text.charAt(idx));

            // 如果当前行宽度超过了最大宽度或当前字符是结束符，则将当前行添加到列表中
            if (lineWidth >= width || text.charAt(idx) == '\n') {
                lines.addElement(new String(text.substring(lastBreak, idx)));

                // 增加行号
                ++phase;

                // 更新下一行的起始位置
                lastBreak = idx;

                // 如果当前字符是结束符，则忽略该字符
                if (text.charAt(idx) == '\n') {
                    ++lastBreak;
                }

                // 重置行宽度计数器
                lineWidth = 0;
            }

            // 如果当前字符是分隔符，则标记该行为需要分段的行
            if (text.charAt(idx) == '&') {
                selectedIndex = phase;
            }
        }

        // 将文本行转化为字符串数组并返回
        String[] result = new String[lines.size()];
        for (idx = 0; idx < lines.size(); ++idx) {
            result[idx] = (String) lines.elementAt(idx);

            // 如果当前行需要分段，则去除该行的第一个字符
            if (idx == selectedIndex && selectedIndex != -1) {
                int length = result[idx].length();
                result[idx] = result[idx].substring(1, length);
            }
        }

        return result;
    }

    // 加载图片，失败时返回null
    private static Image loadImage(String path) {
        Image image = null;
        try {
            image = Image.createImage(path);
        } catch (Exception e) {
            System.out.println("\u52a0\u56fe\u7247\u51fa\u9519\uff01");
        }
        return image;
    }

    // 商店画面
    private void paintShop(final Graphics g) {
        g.setColor(0xefd5ad);
        g.fillRect(0, 0, 240, 320);
        g.drawImage(backgroundImage, 0, 0, 0);

        g.drawImage(continueImage, 130, 96 + fadeAlpha * 25 + fadeAlpha, 0);
        g.setColor(0xffffff);

        g.drawString(("") + coins, 65, 48 + 5, 0);

        int ln = 0;
        for (ln = 0; ln < itemNames.length; ln++) {
            g.drawString(itemNames[ln], 30, 94 + ln * 25 + ln, 0);

            g.drawString(("") + itemCounts[ln], 105, 94 + ln * 25 + ln, 0);
        }

        int _x = 19;
        // 说明文字过长时分两行显示
        int _loop = helpTexts[fadeAlpha].length() * charWidth / 320;
        _loop = _loop < 0 ? 0 : _loop;

        if (_loop > 0) {
            g.drawString(helpTexts[fadeAlpha].substring(0, 15), _x, 265, 0);
            g.drawString(helpTexts[fadeAlpha].substring(15, helpTexts[fadeAlpha].length()), _x, 265 + 20, 0);
        } else {
            g.drawString(helpTexts[fadeAlpha], _x, 265, 0);

        }

        animFrame++;
        if (animFrame > 3)
            animFrame = 0;

        int buttonWidth = buttonStrip.getWidth();
        int p1 = buttonWidth / 3;

        if (flashTimer > 0 || panelH > 0 || laserAmmo > 0 || bombAmmo > 0 || missileAmmo > 0) {
            if (gameOver == true) {
                switch (fadeAlpha) {
                    case 0: {
                        g.drawImage(dialogBox, 40, 110, 0);
                        g.setClip(p1 + 25, 130, buttonWidth / 3, buttonStrip.getHeight());
                        g.drawImage(buttonStrip, 25, 130, 0);
                        g.setClip(25 + (buttonWidth / 3) * 2, 130, buttonWidth / 3, buttonStrip.getHeight());
                        g.drawImage(bossImage, p1 + 25, 130, 0);
                        g.setClip(0, 0, 320, 320);

                        if (animFrame > 2) {
                            g.drawImage(arrowImage2, p1 + 45 + cursorX2 * p1, 130 + buttonStrip.getHeight(), 0);
                        }
                        break;
                    }
                    case 3: {
                        g.drawImage(dialogBox, 40, 110, 0);
                        g.setClip(60, 130, 28, 28);
                        if (animFrame > 2) {
                            g.drawImage(bulletSprite, 4, 130, 20);
                        } else {
                            g.drawImage(bulletSprite, -24, 130, 20);
                        }
                        g.setClip(88, 130, 28, 28);
                        if (animFrame > 2) {
                            g.drawImage(bulletSprite, -24, 130, 20);
                        } else {
                            g.drawImage(bulletSprite, -52, 130, 20);
                        }
                        g.setClip(116, 130, 28, 28);
                        if (animFrame > 2) {
                            g.drawImage(bulletSprite, -52, 130, 20);
                        } else {
                            g.drawImage(bulletSprite, -80, 130, 20);
                        }
                        g.setClip(0, 0, 240, 320);
                        g.setColor(0x000000);
                        if (cursorY2 == 0)
                            g.drawString("\u673a\u70ae", 100, 130 + bulletSprite.getHeight() + 20, 0);
                        if (cursorY2 == 1)
                            g.drawString("\u6563\u5f39", 100, 130 + bulletSprite.getHeight() + 20, 0);
                        if (cursorY2 == 2)
                            g.drawString("\u6fc0\u5149", 100, 130 + bulletSprite.getHeight() + 20, 0);
                        if (animFrame > 2) {
                            g.drawImage(
                                    arrowImage2, 70 + cursorY2 * 28, 130
                                            + bulletSprite.getHeight(), 0
                            );
                        }
                        break;
                    }
                    default:
                        break;
                }
            } else {
                if (highlighted == true) {
                    g.drawImage(dialogBox, 40, 110, 0);
                    g.drawString("\u5df2\u5347\u81f3\u6700\u9ad8\u7ea7", 64, 134, 0);
                } else if (purchaseSucceeded == false) {
                    g.drawImage(dialogBox, 40, 110, 0);
                    g.drawString("\u91d1\u94b1\u4e0d\u8db3", 70, 134, 0);
                    g.drawString("\u8d2d\u4e70\u5931\u8d25", 70, 134 + 20, 0);
                } else {
                    g.drawImage(dialogBox, 40, 110, 0);
                    g.drawString("\u8d2d\u4e70\u6210\u529f", 70, 134, 0);
                }
            }
        }
        g.setColor(0xcca586);

        g.fillRect(150, 40, 90, 40);
        g.setColor(0xffffffff);
        g.drawString("Hi~!" + inputBuffer.toString(), 150 - 20 + 25, 42, 0);
        g.drawString("\u9700\u8981\u4ec0\u4e48\uff1f", 150 - 20 + 25, 60, 0);

        g.drawImage(bottomBar, 0, (320 - bottomBar.getHeight()), 0);
        g.drawImage(backButton, 320 - backButton.getWidth(), 320 - backButton.getHeight(), 0);
    }

    // 声音询问与封面画面
    private void paintIntro(final Graphics g) {
        if (animating) {
            animRunning = true;
            startMusic();
        } else {
            animRunning = false;
            stopMusic();
        }
        try {
            if (buttonFocusImage == null) {
                buttonFocusImage = Image.createImage("/soundAsk.png");
            }
            if (buttonImage == null) {
                buttonImage = Image.createImage("/fengmian.png");
            }
            if (buttonDownImage == null) {
                buttonDownImage = Image.createImage("/fengmian1.png");
            }
        } catch (Exception e) {}
        if (!buttonEnabled) {
            g.setClip(0, 0, 240, 320);
            g.drawImage(buttonFocusImage, 0, 0, 0);
            if (idleTimer == -6) {
                buttonEnabled = true;
                startMusic();
                return;
            } else if (idleTimer == -7) {
                buttonEnabled = true;
                stopMusic();
                return;
            }
        } else if (buttonEnabled) {
            g.setClip(0, 0, 240, 320);
            g.drawImage(buttonImage, 0, 0, 0);
            if (blinkEnabled) {
                badgeShown = true;
                long time = System.currentTimeMillis();
                if (time % 16 <= 8) {
                    g.setClip((240 - buttonDownImage.getWidth()) / 2, 285, 240, 320);
                    g.drawImage(buttonDownImage, (240 - buttonDownImage.getWidth()) / 2, 285, Graphics.TOP | Graphics.LEFT);

                }
            }
        }
    }

    // 按钮标签
    private void drawLabel(Graphics g, String s1, String s2) {
        g.setClip(0, 0, 240, 320);
        if (s1 != null) {
            g.drawImage(bottomBar, 0, 320, Graphics.BOTTOM | Graphics.LEFT);
        }
        if (s2 != null) {
            g.drawImage(backButton, 240, 320, Graphics.BOTTOM | Graphics.RIGHT);
        }
    }

    private void drawBattle(Graphics graphics) {
        int frameTick;
        int baseX;
        int i;
        for (int value = 0; value < bulletX2.length; value++) {
            if (bulletX2[value] < -30) {
                enemyAlive[value] = false;
            }
        }
        for (i = 0; i < enemyX.length; i++) {
            if (enemyY[i] / 10 < -10) {
                enemyY[i] = -200;
            }
        }
        for (i = 0; i < bulletYs.length; i++) {
            if (bulletYs[i] > 285) {
                bulletYs[i] = 340;
            }
        }
        if (playerX < 20) {
            playerX = 20;
        }
        int x = 240;
        int y = 320;
        frameTick = 0;
        Graphics graphics1 = graphics;
        if (currentBoss != null && !currentBoss.active && currentBoss.timer > 20) {
            boolean actuallyHealed = currentBoss.timer < 40;
            if (actuallyHealed) {
            if (!(currentBoss.timer % 4 == 0 || currentBoss.timer % 4 == 1)) {
                graphics1.setColor(255, 255, 255);
            } else {
                graphics1.setColor(0, 0, 0);
            }
            graphics1.fillRect(frameTick, frameTick, x, y);
            } else {
                graphics1.drawImage(backgroundImage4, backgroundOffset, frameTick, 20);
                graphics1.drawImage(backgroundImage4, backgroundOffset + 440, frameTick, 20);
            }
        } else {

            graphics1.drawImage(backgroundImage4, backgroundOffset, frameTick, 20);
            graphics1.drawImage(backgroundImage4, backgroundOffset + 440, frameTick, 20);
        }
        if (animTick2 > 0 && animTick2 < 10 && animTick2 % 2 == 0) {
            Graphics graphics2 = graphics;
            x = 240;
            y = 320;
            frameTick = 0;
            switch (attackPattern) {
                case 0:
                    graphics2.setColor(242, 76, 78);
                    break;
                case 1:
                    graphics2.setColor(255, 204, 1);
                    break;
                case 2:
                    graphics2.setColor(76, 182, 255);
                    break;
            }
            graphics2.fillRect(frameTick, frameTick, x, y);
            graphics2.setColor(16777215);
        }
        if (currentBoss != null) {
            currentBoss.paint(graphics);
            if (bossKilled && burstCount > 0) {
                currentBoss.paintBurst(graphics);
                currentBoss.timer++;
                burstCount--;
            }
        }
        int frameTick1 = frame;
        Graphics graphics2 = graphics;
        for (i = 0; i < bulletType2.length; i++) {
            graphics2.setClip(0, 0, 240, 320);
            if (enemyAlive[i]) {
                switch (bulletType2[i]) {
                    case 1:
                        if (frameTick1 % 6 < 3) {
                            graphics2.drawImage(enemyImages[0], bulletX2[i], bulletSpeed[i], 3);
                        } else if (frameTick1 % 6 < 6) {
                            graphics2.drawImage(enemyImages[0], bulletX2[i], bulletSpeed[i], 3);
                        }
                        break;
                    case 2:
                        graphics2.setClip(bulletX2[i] - 26, bulletSpeed[i] - 16, 52, 32);
                        if (frameTick1 % 10 < 5) {
                            graphics2.drawImage(enemyImages[1], bulletX2[i] + 26, bulletSpeed[i], 3);
                        } else if (frameTick1 % 6 < 10) {
                            graphics2.drawImage(enemyImages[1], bulletX2[i] - 26, bulletSpeed[i], 3);
                        }
                        break;
                    case 3:
                        graphics2.drawImage(enemyImages[2], bulletX2[i], bulletSpeed[i], 3);
                        break;
                    case 4:
                        graphics2.setClip(bulletX2[i] - 30, bulletSpeed[i] - 21, 59, 42);
                        if (frameTick1 % 12 < 6) {
                            graphics2.drawImage(enemyImages[3], bulletX2[i] + 30, bulletSpeed[i], 3);
                        } else if (frameTick1 % 12 < 12) {
                            graphics2.drawImage(enemyImages[3], bulletX2[i] - 30, bulletSpeed[i], 3);
                        }
                        break;
                    case 5:
                        graphics2.setClip(bulletX2[i] - 39, bulletSpeed[i] - 35, 78, 71);
                        if (frameTick1 % 6 < 3) {
                            graphics2.drawImage(enemyImages[4], bulletX2[i] + 39, bulletSpeed[i], 3);
                        } else if (frameTick1 % 6 < 6) {
                            graphics2.drawImage(enemyImages[4], bulletX2[i] - 39, bulletSpeed[i], 3);
                        }
                        break;
                    case 6:
                        graphics2.drawImage(enemyImages[5], bulletX2[i], bulletSpeed[i], 33);
                        break;
                    case 7:
                        graphics2.setClip(bulletX2[i] - 32, bulletSpeed[i] - 28, 64, 56);
                        if (frameTick1 % 6 < 3) {
                            graphics2.drawImage(enemyImages[6], bulletX2[i] + 32, bulletSpeed[i], 3);
                        } else if (frameTick1 % 6 < 6) {
                            graphics2.drawImage(enemyImages[6], bulletX2[i] - 32, bulletSpeed[i], 3);
                        }
                        break;
                    case 8:
                        graphics2.setClip(bulletX2[i] - 26, bulletSpeed[i] - 22, 52, 44);
                        if (frameTick1 % 6 < 3) {
                            graphics2.drawImage(enemyImages[7], bulletX2[i] + 26, bulletSpeed[i], 3);
                        } else if (frameTick1 % 6 < 6) {
                            graphics2.drawImage(enemyImages[7], bulletX2[i] - 26, bulletSpeed[i], 3);
                        }
                        break;
                    case 9:
                        graphics2.setClip(bulletX2[i] - 20, bulletSpeed[i] - 16, 41, 32);
                        if (frameTick1 % 6 < 3) {
                            graphics2.drawImage(enemyImages[8], bulletX2[i] + 20, bulletSpeed[i], 3);
                        } else if (frameTick1 % 6 < 6) {
                            graphics2.drawImage(enemyImages[8], bulletX2[i] - 20, bulletSpeed[i], 3);
                        }
                        break;
                }
            } else if (bulletMinY[i] < 18) {
                // explosion animation of a destroyed enemy, six frames of 30 px
                int value = bulletMinY[i];
                int x2 = bulletX2[i];
                int y2 = bulletSpeed[i];
                baseX = x2;
                int frameTick2 = value;
                Graphics graphics3 = graphics2;
                graphics3.setClip(baseX - 15, y2 - 19, 30, 38);
                if (frameTick2 % 18 < 3) {
                    graphics3.drawImage(enemyBomb, baseX - 15, y2 - 19, 20);
                } else if (frameTick2 % 18 < 6) {
                    graphics3.drawImage(enemyBomb, baseX - 15 - 30, y2 - 19, 20);
                } else if (frameTick2 % 18 < 9) {
                    graphics3.drawImage(enemyBomb, baseX - 15 - 60, y2 - 19, 20);
                } else if (frameTick2 % 18 < 12) {
                    graphics3.drawImage(enemyBomb, baseX - 15 - 90, y2 - 19, 20);
                } else if (frameTick2 % 18 < 15) {
                    graphics3.drawImage(enemyBomb, baseX - 15 - 120, y2 - 19, 20);
                } else if (frameTick2 % 18 < 18) {
                    graphics3.drawImage(enemyBomb, baseX - 15 - 150, y2 - 19, 20);
                }
                graphics3.setClip(0, 0, 240, 320);
                effectTick++;
                bulletMinY[i]++;
            }
        }
        Graphics graphics3 = graphics;
        for (i = 0; i < bulletActive.length; i++) {
            graphics3.setClip(bulletXs[i] - 14, bulletYs[i] - 14, 28, 28);
            if (bulletActive[i]) {
                switch (bulletKinds[i]) {
                    case 0:
                        if (frameTick1 % 10 < 5) {
                            graphics3.drawImage(bulletSprite, bulletXs[i] - 14, bulletYs[i] - 14, 20);
                            continue;
                        }
                        graphics3.drawImage(bulletSprite, bulletXs[i] - 42, bulletYs[i] - 14, 20);
                        continue;
                    case 1:
                        if (frameTick1 % 10 < 5) {
                            graphics3.drawImage(bulletSprite, bulletXs[i] - 70, bulletYs[i] - 14, 20);
                            continue;
                        }
                        graphics3.drawImage(bulletSprite, bulletXs[i] - 98, bulletYs[i] - 14, 20);
                        continue;
                    case 2:
                        if (frameTick1 % 10 < 5) {
                            graphics3.drawImage(bulletSprite, bulletXs[i] - 126, bulletYs[i] - 14, 20);
                            continue;
                        }
                        graphics3.drawImage(bulletSprite, bulletXs[i] - 154, bulletYs[i] - 14, 20);
                        continue;
                    case 3:
                        if (frameTick1 % 10 < 5) {
                            graphics3.drawImage(bulletSprite, bulletXs[i] - 182, bulletYs[i] - 14, 20);
                            continue;
                        }
                        graphics3.drawImage(bulletSprite, bulletXs[i] - 210, bulletYs[i] - 14, 20);
                        continue;
                }
            }
        }
        graphics3.setClip(0, 0, 240, 320);
        Graphics graphics4 = graphics;
        spawnTimer++;
        for (i = levelCount; i > bombs; i--) {
            graphics4.drawImage(bombIcon, 240 - bombIconsX + 1 + i * bombIcon0.getWidth(), 318, 36);
        }
        for (i = bombs; i > 0; i--) {
            if (spawnTimer < 2) {
                graphics4.drawImage(bombIcon0, 240 - bombIconsX + i * bombIcon0.getWidth(), 318, 36);
            }
            if (spawnTimer > 2) {
                graphics4.drawImage(bombIcon1, 240 - bombIconsX + i * bombIcon1.getWidth(), 318, 36);
            }
        }
        if (spawnTimer > 4) {
            spawnTimer = 0;
        }
        if (bombs < levelCount && bannerShowing) {
            bannerStep = bonus / 40;
            graphics4.setClip(70 + bannerImage.getWidth() / 2, 320 - bannerImage.getHeight() / 2, bannerImage.getWidth(), bannerImage.getHeight());
            graphics4.drawImage(bannerImage, 70 + bannerImage.getWidth() / 2, 320 - bannerImage.getHeight() / 2, 0);
            graphics4.setClip(70 + bannerImage.getWidth() / 2, 320 - bannerImage.getHeight() / 2, bannerImage.getWidth() / 13 * bannerStep, bannerImage.getHeight() / 2);
            graphics4.drawImage(bannerImage, 70 + bannerImage.getWidth() / 2, 320 - bannerImage.getHeight(), 0);
            graphics4.setClip(0, 0, 240, 320);
            bannerTimer = ++bannerTimer > 20 ? 0 : bannerTimer;
            if (bannerTimer > 18) {
                bannerShowing = false;
            }
        }
        graphics4.drawImage(heartImage, 0, 320 - heartImage.getHeight(), 0);
        graphics4.setColor(255, 0, 0);
        drawBigFont(graphics4, "" + lives, 24, 320 - heartImage.getHeight() - 10, 0);
        graphics4.setColor(-1);
        graphics4.drawString("" + inputBuffer.toString(), 25, 320 - heartImage.getHeight(), 0);
        boolean cheat = cheatActive;
        graphics4.drawImage(hudIcon, 5, 320 - heartImage.getHeight() - 2, 36);
        graphics4.setColor(255, 255, 255);
        graphics4.drawString("" + score, 2, 0, 20);
        graphics4.drawString("\u7b2c " + stage + " \u5173", 210, 5, 24);
        Graphics graphics5 = graphics;
        graphics5.setClip(playerX - 32, playerY - 32, 64, 64);
        if (playerActive) {
            if (blinkTimer > 0 && blinkTimer % 4 == 0) {
                if (frame % 9 < 3) {
                    graphics5.drawImage(cachedImage, playerX - 64, playerY, 3);
                } else if (frame % 9 < 6) {
                    graphics5.drawImage(cachedImage, playerX, playerY, 3);
                } else if (frame % 9 < 9) {
                    graphics5.drawImage(cachedImage, playerX + 64, playerY, 3);
                }
            } else if (blinkTimer <= 0) {
                if (frame % 9 < 3) {
                    graphics5.drawImage(cachedImage, playerX - 64, playerY, 3);
                } else if (frame % 9 < 6) {
                    graphics5.drawImage(cachedImage, playerX, playerY, 3);
                } else if (frame % 9 < 9) {
                    graphics5.drawImage(cachedImage, playerX + 64, playerY, 3);
                }
            }
        }
        graphics5.setClip(0, 0, 240, 320);
        if (!playerActive) {
            drawPlayerDeath(graphics5);
        }
        updateAndDrawBullets(graphics);
        if (!playerActive && respawnTimer < 40) {
            drawPlayerDeath(graphics);
            respawnTimer++;
        }
        Graphics graphics6 = graphics;
        angles[0] = playerX;
        pointY[0] = playerY;
        graphics6.setClip(0, 0, 320, 320);
        graphics6.drawImage(tshotImage, angles[0], pointY[0], 6);
        drawEnemyShots(graphics);
        if (currentBoss != null && currentBoss.health <= 0) {
            currentBoss.paintBurst(graphics);
        }
        Graphics graphics7 = graphics;
        try {
            if (gameOverImage == null) {
                gameOverImage = loadImage("/gameover_0.png");
            }
            if (gameOverBlink == null) {
                gameOverBlink = loadImage("/gameover_1.png");
            }
        } catch (Exception ex) {
        }
        if (lives == 0) {
            graphics7.setClip(0, 0, 320, 320);
            graphics7.drawImage(gameOverImage, 120, 30, 17);
            gameOverTimer = ++gameOverTimer > 20 ? 0 : gameOverTimer;
            if (gameOverTimer > 15) {
                graphics7.drawImage(gameOverBlink, 127, 320 - gameOverImage.getHeight() - 10, 17);
            }
            drawLabel(graphics7, "\u786e\u5b9a", "\u8fd4\u56de");
        }
        Graphics graphics8 = graphics;
        if (bossPending) {
            frameTick = frame % 4;
            if (frameTick < 2) {
                graphics8.drawString("\u76ee\u6807\u5b8c\u6210!", 120, 145, 17);
            }
        }
    }

    private void drawLoading(Graphics graphics) {

        try {
            for (int idx = 0; idx < loadingImages.length; idx++) {
                if (loadingImages[idx] == null) loadingImages[idx] = Image.createImage("/load/load_"+(idx+1)+".png");
            }
        } catch (Exception exception) {
        }
        if (chainCount <= 59 && chainCount >= 0) {

            loadTick++;
            saveCount += 4;
            if (saveCount >= 232) saveCount = -8;
            graphics.setClip(0, 0, 240, 320);
            graphics.drawImage(loadingImages[0], 0, 210, 20);
            if (loadTick % 20 < 20) {
                drawClippedImage(graphics, loadingImages[1], saveCount, 210, 0, 0, 33, 30);
            }

        }
    }

    private void drawHelp(Graphics graphics) {
        graphics.setColor(7, 74, 116);
        graphics.fillRect(0, 0, 240, 320);
        graphics.drawImage(titleImage, 0, 0, 0);
        graphics.drawImage(helpImage, 120, 30, 17);
        for (int i = 0; i < helpLines.length; i++) {
            drawLabel(helpLines[i], 120, 60 + i * lineHeight, 17, graphics);
        }
        drawLabel(graphics, null, "\u8fd4\u56de");
    }

    private void drawAbout(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, 240, 320);
        graphics.setColor(255, 255, 255);
        for (int i = 0; i < aboutTexts.length; i++) {
            drawLabel(aboutTexts[i], 0, 10 + i * lineHeight, 20, graphics);
        }
        drawLabel(graphics, null, "\u8fd4\u56de");
    }

    // random value between min and max, both included
    private int calcDamage(int min, int max) {
        return Math.abs(rangeRandom.nextInt() % (max - min + 1)) + min;
    }

    private static void drawBackground(Graphics graphics) {
        graphics.setColor(0, 0, 0);
        graphics.fillRect(-1, -1, 242, 322);
    }

    private void drawPortalDialog(Graphics graphics, int up, int down) {
         String[] msg = { "", "\u8bbf\u95ee\u6e38\u620f\u9891\u9053", "\u5e76\u9000\u51fa\u6e38\u620f\uff1f" };
        Font font2 = graphics.getFont();
        graphics.setFont(dialogFont);
        graphics.setColor(0);
        graphics.fillRect(0, 0, 240, 320);
        graphics.setColor(0x808080);
        graphics.drawRect(0, 0, 239, 319);
        graphics.setColor(0xffffff);
        graphics.drawImage(background, 120, 160, 3);
        for (int i = 0; i < msg.length; i++) {
            graphics.drawString(msg[i], 120, 106 + i * (GameCanvas.dialogFont.getHeight() + 4), 17);
        }
        graphics.setColor(0xffffff);
        graphics.drawString("\u786e\u5b9a", 3, 318, 36);
        graphics.drawString("\u8fd4\u56de", 237, 318, 40);
        graphics.setFont(font2);
    }

    private void paintMoreDialog(Graphics graphics, int left, int right) {
        String[] msg = { "\u66f4\u591a\u7cbe\u5f69\u6e38\u620f", "\u5c3d\u5728\u6e38\u620f\u9891\u9053", "wap.games.example" };
        Font font2 = graphics.getFont();
        graphics.setFont(dialogFont);
        graphics.setColor(0);
        graphics.fillRect(0, 0, 240, 320);
        graphics.setColor(0x808080);
        graphics.drawRect(0, 0, 239, 319);
        graphics.setColor(0xffffff);
        graphics.drawImage(background, 120, 160, 3);
        for (int i = 0; i < msg.length; i++) {
            graphics.drawString(msg[i], 120, 106 + i * (GameCanvas.dialogFont.getHeight() + 4), 17);
        }
        graphics.setColor(0xffffff);
        graphics.drawString("\u786e\u5b9a", 3, 318, 36);
        graphics.drawString("\u9000\u51fa", 237, 318, 40);
        graphics.setFont(font2);
    }

    private void advanceStage() {
        if (spawnDelay > 0) {
            playerX += 2;
        }

        if (playerActive && spawnDelay <= 0) {

            if (canJump) {
                if (playerY <= 7) {
                    playerY = 7;
                } else {
                    playerY -= lifeTime;
                }
            }

            if (canFall) {

                if (playerY >= 313) {
                    playerY = 313;
                } else {
                    playerY += lifeTime;
                }
            }

            if (canFire) {
                if (playerX <= 3) {
                    playerX = 3;
                } else {
                    playerX -= lifeTime;
                }
            }

            if (canMove) {
                if (playerX >= 237) {
                    playerX = 237;
                } else {
                    playerX += lifeTime;
                }
            }

        }
    }

    // seven-frame sprite strip, 41 px per frame
    protected static void drawSparkAnim(Graphics graphics, int frame12, int x, int y) {
        graphics.setClip(x - 20, y - 15, 41, 30);
        if (frame12 % 21 < 3) {
            graphics.drawImage(bombPlayer, x - 20, y - 15, 20);
        } else if (frame12 % 21 < 6) {
            graphics.drawImage(bombPlayer, x - 20 - 41, y - 15, 20);
        } else if (frame12 % 21 < 9) {
            graphics.drawImage(bombPlayer, x - 20 - 82, y - 15, 20);
        } else if (frame12 % 21 < 12) {
            graphics.drawImage(bombPlayer, x - 20 - 123, y - 15, 20);
        } else if (frame12 % 21 < 15) {
            graphics.drawImage(bombPlayer, x - 20 - 164, y - 15, 20);
        } else if (frame12 % 21 < 18) {
            graphics.drawImage(bombPlayer, x - 20 - 205, y - 15, 20);
        } else if (frame12 % 21 < 21) {
            graphics.drawImage(bombPlayer, x - 20 - 246, y - 15, 20);
        }
        graphics.setClip(0, 0, 240, 320);
    }

    // six-frame sprite strip, 35 px per frame
    protected static void drawBossAnim(Graphics graphics, int frame12, int x, int y) {
        graphics.setClip(x - 17, y - 27, 35, 54);
        if (frame12 % 18 < 3) {
            graphics.drawImage(bossBomb, x - 17, y - 27, 20);
        } else if (frame12 % 18 < 6) {
            graphics.drawImage(bossBomb, x - 17 - 35, y - 27, 20);
        } else if (frame12 % 18 < 9) {
            graphics.drawImage(bossBomb, x - 17 - 70, y - 27, 20);
        } else if (frame12 % 18 < 12) {
            graphics.drawImage(bossBomb, x - 17 - 105, y - 27, 20);
        } else if (frame12 % 18 < 15) {
            graphics.drawImage(bossBomb, x - 17 - 140, y - 27, 20);
        } else if (frame12 % 18 < 18) {
            graphics.drawImage(bossBomb, x - 17 - 175, y - 27, 20);
        }
        graphics.setClip(0, 0, 240, 320);
    }

    /**
     * 使用炸弹：获得短暂无敌并清除敌方子弹
     */
    private void useBomb() {
        if (bombs > 0 && playerActive) {
            blinkTimer = 30;
            animTick2 = 1;
            bombs--;
            for (int i = 0; i < 100; i++) {
                enemyAlive2[i] = false;
            }

            switch (attackPattern) {
                case 0:
                case 1:
                case 2:
                    fireBullet(5, 50, 0, 160, 240);
                    fireBullet(5, 50, 0, 160, 160);
                    fireBullet(5, 50, 0, 160, 80);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 玩家损失时的处理（仅在无敌时间结束后）
     */
    private void checkPlayerDeath() {
        if (blinkTimer <= 0) {
            if (!cheatActive) {
                lives--;
            }
            playerActive = false;
            attackLevel = 1;
        }
    }

    /**
     * 绘制玩家
     */
    private void drawPlayerDeath(Graphics g) {
        if (respawnTimer < 21) {
            drawSparkAnim(g, respawnTimer, playerX, playerY);
        }
    }

    /**
     * 生成子弹，坐标以 1/10 像素存储
     */
    private void fireBullet(int bulletType, int speedX, int speedY, int x, int y) {
        if (playerActive) {
            for (int i = 0; i < bulletSlots.length; i++) {
                if (!bulletAlive[i]) {
                    bulletAlive[i] = true;
                    this.bulletType[i] = bulletType;
                    bulletX[i] = x * 10;
                    bulletY[i] = y * 10;
                    bulletVx[i] = speedX;
                    bulletVy[i] = speedY;
                    return;
                }
            }
        }
    }

    /**
     * 检查子弹碰撞并渲染子弹（核心碰撞逻辑）
     */
    private void updateAndDrawBullets(Graphics g) {
        // 激光武器：命中玩家前方同一高度上的敌机或 Boss
        if (attackPattern == 2 && playerActive) {
            for (int i = 0; i < 20; i++) {
                if (enemyAlive[i] && bulletType2[i] != 0 && bulletX2[i] >= playerX && bulletX2[i] >= -(enemyWidth[i] >> 1) - 4
                        && Math.abs(playerY - 10 - bulletSpeed[i]) <= (enemyHeight[i] >> 1) + 4) {
                    laserLength = bulletX2[i] - playerX - 20;
                    if (enemyHp[i] < 0) {
                        destroyEnemy(i);
                    } else {
                        enemyHp[i] -= attackLevel;
                    }
                }
            }
            if (currentBoss != null && currentBoss.active && Math.abs(playerY - currentBoss.posY) <= hitHeights[stage] && currentBoss.posX >= playerX) {
                laserLength = currentBoss.posX - playerX - 20;
                currentBoss.takeDamage(attackLevel);
            }
        }
        for (int i = 0; i < bulletSlots.length; i++) {
            if (bulletAlive[i]) {
                switch (bulletType[i]) {
                    case 0:
                    case 1:
                    case 10:
                    case 11:
                        if (bulletY[i] / 10 < 10 || bulletX[i] / 10 > 250 || bulletY[i] / 10 > 330) {
                            bulletAlive[i] = false;
                        }
                        for (int j = 0; j < 20; j++) {
                            if (enemyAlive[j] && bulletType2[j] != 0
                                    && Math.abs(bulletX[i] / 10 - bulletX2[j]) <= enemyWidth[j] >> 1
                                    && Math.abs(bulletY[i] / 10 - bulletSpeed[j]) <= enemyHeight[j] >> 1) {
                                bulletAlive[i] = false;
                                if (enemyHp[j] <= 0) {
                                    destroyEnemy(j);
                                } else {
                                    enemyHp[j] -= 6;
                                }
                            }
                        }
                        if (currentBoss != null && currentBoss.active && Math.abs(bulletX[i] / 10 - currentBoss.posX) <= hitWidths[stage]
                                && Math.abs(bulletY[i] / 10 - currentBoss.posY) <= hitHeights[stage]) {
                            bulletAlive[i] = false;
                            currentBoss.takeDamage(6);
                            if (currentBoss.dying) {}
                        }
                        break;
                    case 3:
                        if (bulletY[i] / 10 < -18 || bulletX[i] / 10 > 258 || bulletY[i] / 10 > 338) {
                            bulletAlive[i] = false;
                        }
                        for (int j = 0; j < 20; j++) {
                            if (enemyAlive[j] && bulletType2[j] != 0
                                    && Math.abs(bulletX[i] / 10 - bulletX2[j]) <= enemyWidth[j] >> 1
                                    && Math.abs(bulletY[i] / 10 - bulletSpeed[j]) <= enemyHeight[j] >> 1) {
                                bulletAlive[i] = false;
                                if (enemyHp[j] <= 0) {
                                    destroyEnemy(j);
                                } else {
                                    enemyHp[j] -= 30;
                                }
                            }
                        }
                        if (currentBoss != null && currentBoss.active && Math.abs(bulletX[i] / 10 - currentBoss.posX) <= hitWidths[stage]
                                && Math.abs(bulletY[i] / 10 - currentBoss.posY) <= hitHeights[stage]) {
                            bulletAlive[i] = false;
                            currentBoss.takeDamage(60);
                            if (currentBoss.dying) {}
                        }
                        break;
                    case 4:
                        // 穿透弹：命中后不消失
                        if (bulletY[i] / 10 < -14 || bulletX[i] / 10 > 277 || bulletY[i] / 10 > 334) {
                            bulletAlive[i] = false;
                        }
                        for (int j = 0; j < 20; j++) {
                            if (enemyAlive[j] && bulletType2[j] != 0
                                    && Math.abs(bulletX[i] / 10 - bulletX2[j]) <= enemyWidth[j] >> 1
                                    && Math.abs(bulletY[i] / 10 - bulletSpeed[j]) <= enemyHeight[j] >> 1) {
                                if (enemyHp[j] <= 0) {
                                    destroyEnemy(j);
                                } else {
                                    enemyHp[j] -= 15;
                                }
                            }
                        }
                        if (currentBoss != null && currentBoss.active && Math.abs(bulletX[i] / 10 - currentBoss.posX) <= hitWidths[stage]
                                && Math.abs(bulletY[i] / 10 - currentBoss.posY) <= hitHeights[stage]) {
                            currentBoss.takeDamage(60);
                            if (currentBoss.dying) {}
                        }
                        break;
                    case 5:
                        // 炸弹：伤害所有敌机
                        if (bulletY[i] / 10 < -10 || bulletX[i] / 10 > 290 || bulletY[i] / 10 > 330) {
                            bulletAlive[i] = false;
                        }
                        for (int j = 0; j < 20; j++) {
                            if (enemyAlive[j] && bulletType2[j] != 0) {
                                if (enemyHp[j] <= 0) {
                                    destroyEnemy(j);
                                } else {
                                    enemyHp[j] -= 30;
                                }
                            }
                            if (currentBoss != null && currentBoss.active && Math.abs(bulletY[i] / 10 - currentBoss.posY) <= hitHeights[stage] + 50
                                    && frame % 5 == 0) {
                                currentBoss.takeDamage(3);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        if (attackPattern == 2 && playerActive) {
            int segments = laserLength / 10 + 1;
            for (int j = 0; j < segments; j++) {
                if (frame % 4 < 4) {
                    switch (attackLevel) {
                        case 1:
                            g.setClip(playerX + 28, playerY, 250, 6);
                            g.drawImage(laserImages[0], playerX + 28 + 10 * (j - 1), playerY, 20);
                            break;
                        case 2:
                            g.setClip(playerX + 28, playerY, 250, 10);
                            g.drawImage(laserImages[1], playerX + 28 + 10 * (j - 1), playerY, 20);
                            break;
                        case 3:
                            g.setClip(playerX + 28, playerY, 250, 16);
                            g.drawImage(laserImages[2], playerX + 28 + 10 * (j - 1), playerY, 20);
                            break;
                        case 4:
                            g.setClip(playerX + 28, playerY, 250, 24);
                            g.drawImage(laserImages[3], playerX + 28 + 10 * (j - 1), playerY, 20);
                            break;
                        default:
                            break;
                    }
                }
            }
            g.setClip(0, 0, 240, 240);
            if (frame % 4 < 2) {
                g.drawImage(lazerHitImage, playerX + 10 * (segments + 1), playerY - 10, 3);
            }
        }
        for (int i = 0; i < bulletSlots.length; i++) {
            if (bulletAlive[i]) {
                switch (bulletType[i]) {
                    case 0:
                        g.setClip(0, 0, 240, 320);
                        g.drawImage(pgImage, bulletX[i] / 10, bulletY[i] / 10, 3);
                        break;
                    case 1:
                        g.setClip(0, 0, 240, 320);
                        g.drawImage(pgImage, bulletX[i] / 10, bulletY[i] / 10, 3);
                        break;
                    case 3:
                        g.setClip(bulletX[i] / 10 - 18, bulletY[i] / 10 - 18, 37, 37);
                        if (Math.abs(bulletVx[i]) > bulletVy[i] && bulletVy[i] < 0) {
                            g.drawImage(null, bulletX[i] / 10 - 18, bulletY[i] / 10 - 18, 20);
                        }
                        if (Math.abs(bulletVx[i]) > bulletVy[i] && bulletVy[i] > 0) {
                            g.drawImage(null, bulletX[i] / 10 - 18, bulletY[i] / 10 - 37 - 18, 20);
                        }
                        if (bulletVy[i] == 0) {
                            g.drawImage(null, bulletX[i] / 10 - 18, bulletY[i] / 10 - 74 - 18, 20);
                        }
                        break;
                    case 4:
                        if (bulletVy[i] == 0 && bulletVx[i] > 0) {
                            if (frame % 4 < 2) {
                                g.setClip(bulletX[i] / 10 - 37, bulletY[i] / 10 - 23, 74, 46);
                                g.drawImage(null, bulletX[i] / 10 - 37, bulletY[i] / 10 - 23, 20);
                            } else {
                                g.setClip(bulletX[i] / 10 - 37, bulletY[i] / 10 - 19, 74, 38);
                                g.drawImage(null, bulletX[i] / 10 - 37, bulletY[i] / 10 - 103 - 19, 20);
                            }
                        }
                        if (bulletVx[i] > 0 && bulletVy[i] < 0) {
                            g.setClip(bulletX[i] / 10 - 10, bulletY[i] / 10 - 14, 21, 28);
                            g.drawImage(null, bulletX[i] / 10 - 10 - 53, bulletY[i] / 10 - 14 - 47, 20);
                        }
                        if (bulletVx[i] > 0 && bulletVy[i] > 0) {
                            g.setClip(bulletX[i] / 10 - 10, bulletY[i] / 10 - 14, 21, 28);
                            g.drawImage(null, bulletX[i] / 10 - 53 - 10, bulletY[i] / 10 - 28 - 14 - 47, 20);
                        }
                        if (bulletVy[i] == 0 && bulletVx[i] < 0) {
                            g.setClip(bulletX[i] / 10 - 15, bulletY[i] / 10 - 5, 30, 13);
                            g.drawImage(null, bulletX[i] / 10 - 15, bulletY[i] / 10 - 46 - 5, 20);
                        }
                        if (bulletVx[i] < 0 && bulletVy[i] < 0) {
                            g.setClip(bulletX[i] / 10 - 10, bulletY[i] / 10 - 14, 21, 28);
                            g.drawImage(null, bulletX[i] / 10 - 10 - 30, bulletY[i] / 10 - 48 - 14, 20);
                        }
                        if (bulletVx[i] < 0 && bulletVy[i] > 0) {
                            g.setClip(bulletX[i] / 10 - 10, bulletY[i] / 10 - 14, 21, 28);
                            g.drawImage(null, bulletX[i] / 10 - 10 - 30, bulletY[i] / 10 - 48 - 28 - 14, 20);
                        }
                        break;
                    case 5:
                        g.setClip(0, 0, 240, 320);
                        if (frame % 4 < 2) {
                            g.drawImage(sa3Image, bulletX[i] / 10, bulletY[i] / 10 + 160, 3);
                            break;
                        }
                        g.drawImage(sa3Image, bulletX[i] / 10, bulletY[i] / 10 - 160, 3);
                        break;
                    case 10:
                    case 11:
                        g.setClip(bulletX[i] / 10 - 7, bulletY[i] / 10 - 2, 14, 5);
                        if (frame % 4 < 2) {
                            g.drawImage(subShotImage, bulletX[i] / 10 - 7, bulletY[i] / 10 - 2, 20);
                            break;
                        }
                        g.drawImage(subShotImage, bulletX[i] / 10 - 7, bulletY[i] / 10 - 5 - 2, 20);
                        break;
                    default:
                        break;
                }
            }
        }
        g.setClip(0, 0, 240, 320);
    }

    /**
     * 执行脚本内容：首次调用时载入当前关卡的波次脚本，之后每次执行一条
     */
    private void runScript() {
        if (!scriptLoaded) {
            switch (stage) {
                case 1:
                    script = new int[]{16, 0, 2, 0, 3, 0, 2, 0, 5, 0, 2, 0, 0, 0, 2, 0, 0, 13, 0, 0, 0, 2, 0, 0, 14, 0, 0, 0, 0, 2, 5, 0, 0, 15, 0, 0, 2, 0, 0, 5, 0, 0, 2, 0, 3, 0, 0, 0, 2, 0, 5, 0, 0, 0, 2, 0, 0, 13, 0, 0, 0, 2, 0, 0, 14, 0, 0, 0, 0, 2, 5, 0, 0, 15, 0, 0, 14, 0, 0, 0, 0};
                    scriptLoaded = true;
                    return;
                case 2:
                    script = new int[]{16, 0, 2, 0, 4, 6, 0, 2, 0, 0, 5, 0, 0, 0, 2, 0, 0, 6, 0, 0, 4, 0, 0, 2, 0, 0, 6, 0, 0, 2, 5, 0, 0, 4, 0, 6, 2, 0, 0, 6, 16, 0, 2, 0, 4, 0, 0, 2, 0, 0, 5, 0, 0, 0, 2, 0, 0, 6, 0, 0, 4, 0, 0, 2, 0, 0, 6, 0, 0, 2, 5, 0, 0, 4, 0, 0, 2, 0, 0, 6, 0};
                    scriptLoaded = true;
                    return;
                case 3:
                    script = new int[]{16, 0, 2, 0, 4, 0, 0, 2, 0, 0, 5, 0, 0, 0, 2, 0, 0, 4, 0, 0, 4, 0, 0, 2, 0, 0, 8, 0, 0, 2, 5, 0, 0, 4, 0, 0, 2, 0, 0, 5, 0, 0, 2, 0, 4, 0, 0, 2, 0, 0, 5, 0, 0, 0, 2, 0, 0, 4, 0, 0, 7, 0, 0, 2, 0, 0, 8, 0, 0, 2, 5, 0, 0, 4, 0, 0, 9, 9, 9, 0, 0};
                    scriptLoaded = true;
                    return;
                case 4:
                    script = new int[]{16, 0, 11, 0, 4, 0, 0, 11, 0, 0, 5, 0, 0, 0, 11, 0, 0, 4, 0, 0, 5, 0, 0, 11, 0, 0, 2, 0, 0, 4, 0, 0, 0, 10, 0, 0, 2, 0, 0, 5, 10, 0, 5, 0, 0, 0, 11, 0, 0, 0, 5, 0, 0, 0, 11, 0, 0, 2, 0, 0, 4, 0, 0, 10, 0, 0, 0, 0, 10, 0, 11, 0, 0, 4, 0, 0, 5, 4, 11, 0, 0};
                    scriptLoaded = true;
                    return;
                default:
                    script = null;
                    return;
            }
        }

        spawnWave(script[scriptIndex]);

        if (scriptIndex >= script.length - 1) {
            if (currentBoss == null && !bossSpawned) {
                scriptFinished = true;
                return;
            }
        } else {
            ++scriptIndex;
        }
    }

    /**
     * 生成敌机
     *
     * @param enemyType 敌机类型
     * @param posX      X位置
     * @param posY      Y位置
     * @param biexue    速度参数
     * @param zouwei    敌机行为模式
     */
    private void spawnEnemy(int enemyType, int posX, int posY, int biexue, int zouwei) {
        int[] diji_xx = new int[]{0, 52, 77, 59, 100, 29, 33, 32, 32, 25};
        int[] diji_yy = new int[]{0, 32, 114, 42, 65, 35, 58, 56, 56, 45};
        int[] chuhuitime = new int[]{0, 100, 150, 100, 100, 100, 1000, 2000, 500, 150};
        int[] haculi = new int[]{0, 2, 2, 20, 20, 20, 24, 50, 30, 2};
        for (int _i = 0; _i < 20; _i++) {
            if (bulletType2[_i] == 0 && bulletMinY[_i] >= 18) {
                enemyAlive[_i] = true;
                bulletMinY[_i] = 99;
                bulletType2[_i] = enemyType;
                bulletDamage[_i] = biexue;
                enemyWidth[_i] = diji_yy[enemyType];
                enemyHeight[_i] = diji_xx[enemyType];
                bombTimer[_i] = chuhuitime[enemyType];
                enemyHp[_i] = haculi[enemyType];
                bulletX2[_i] = posX;
                bulletSpeed[_i] = posY;
                bombFrame[_i] = zouwei;
                age[_i] = 0;

                return;
            }
        }
    }

    /**
     * 生成使用默认行为模式的敌机
     */
    private void spawnEnemyDefault(int enemyType, int posX, int posY, int biexue) {
        spawnEnemy(enemyType, posX, posY, biexue, 99);
    }

    /**
     * 生成指定行为模式的敌机
     */
    private void spawnEnemyWithPattern(int enemyType, int posX, int posY, int biexue, int moluzhi) {
        spawnEnemy(enemyType, posX, posY, biexue, moluzhi);
    }

    /**
     * 执行游戏剧情波次指令，生成对应的敌机组合（0=无）
     *
     * @param wave 波次编号
     */
    private void spawnWave(int wave) {
        switch (wave) {
            case 0:
                return;
            case 1:
                spawnEnemyWithPattern(1, 60, -15, 3, 1);
                spawnEnemyWithPattern(1, 60, -35, 3, 2);
                spawnEnemyWithPattern(1, 60, -55, 3, 3);
                return;
            case 2:
                spawnEnemyDefault(2, 260, 64, 2);
                spawnEnemyDefault(2, 270, 192 - 64, 2);
                spawnEnemyDefault(2, 260, 192, 2);
                spawnEnemyDefault(2, 270, 192 + 64, 2);
                return;
            case 3:
                spawnEnemyDefault(3, 300 - 180, -95, 2);
                spawnEnemyDefault(3, 300 - 120, 0, 2);
                return;
            case 4:
                spawnEnemyDefault(4, 260, 106, 2);
                spawnEnemyDefault(4, 260, 212, 2);
                return;
            case 5:
                spawnEnemyWithPattern(5, 290, 60, 2, 0);
                spawnEnemyWithPattern(5, 259, 160, 2, 0);
                spawnEnemyWithPattern(5, 290, 260, 2, 0);
                return;
            case 6:
                spawnEnemyDefault(6, 300, 320, 2);
                return;
            case 7:
                spawnEnemyDefault(7, 260, 70, 2);
                spawnEnemyDefault(7, 260, 250, 2);
                return;
            case 8:
                spawnEnemyDefault(8, 280, 80, 2);
                spawnEnemyDefault(8, 280, 240, 2);
                return;
            case 9:
                spawnEnemyDefault(7, 180, -20, 6);
                spawnEnemyDefault(7, 180, 340, 4);
                return;
            case 10:
                spawnEnemyDefault(8, 280, 80, 2);
                spawnEnemyDefault(8, 300, 160, 2);
                spawnEnemyDefault(8, 280, 240, 2);
                return;
            case 11:
                spawnEnemyDefault(2, 320, 60, 2);
                spawnEnemyDefault(2, 280, 110, 2);
                spawnEnemyDefault(2, 250, 160, 2);
                spawnEnemyDefault(2, 280, 210, 2);
                spawnEnemyDefault(2, 320, 260, 2);
                return;
            case 12:
                spawnEnemyDefault(7, 260, 106, 2);
                spawnEnemyDefault(7, 260, 212, 2);
                spawnEnemyDefault(7, 290, 106, 2);
                spawnEnemyDefault(7, 290, 212, 2);
                return;
            case 13:
                spawnEnemyDefault(3, 120, -95, 2);
                spawnEnemyDefault(3, 180, 0, 2);
                return;
            case 14:
                spawnEnemyDefault(3, 120, -95, 2);
                spawnEnemyDefault(3, 180, 0, 2);
                return;
            case 15:
                spawnEnemyDefault(3, 120, -95, 2);
                spawnEnemyDefault(3, 180, 0, 2);
                return;
            case 16:
                spawnEnemyWithPattern(9, 260, 106, 2, (attackPattern + 1) % 3 + 1);
                spawnEnemyWithPattern(9, 260, 212, 2, (attackPattern + 2) % 3 + 1);
                break;
            default:
                break;
        }
    }

    // Moves each live enemy along the path of its type and state; enemies far off screen are dropped.
    private void moveEnemies() {
        for (int y = 0; y < this.bulletType2.length; y++) {
           if (this.bulletX2[y] >= -100 && this.bulletX2[y] <= 340 && this.bulletSpeed[y] >= -100 && this.bulletSpeed[y] <= 370) {
              if (this.enemyAlive[y]) {
                 switch(this.bulletType2[y]) {
                 case 1:
                    switch(this.bulletDamage[y]) {
                    case 3:
                       this.bulletType3[y] = 0;
                       this.bulletFrame[y] = 3;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] += this.bulletFrame[y];
                       if(this.bulletX2[y] <= 120) {
                          this.bulletX2[y] = 120;
                          this.bulletDamage[y] = 4;
                       }
                       break;
                    case 4:
                       this.bulletType3[y] = -1;
                       this.bulletFrame[y] = 2;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] += this.bulletFrame[y];
                       if(this.bulletX2[y] <= 115) {
                          this.bulletX2[y] = 115;
                          this.bulletDamage[y] = 5;
                       }
                       break;
                    case 5:
                       this.bulletType3[y] = -2;
                       this.bulletFrame[y] = 1;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] += this.bulletFrame[y];
                       if(this.bulletX2[y] <= 110) {
                          this.bulletX2[y] = 110;
                          this.bulletDamage[y] = 6;
                       }
                       break;
                    case 6:
                       this.bulletType3[y] = 0;
                       this.bulletFrame[y] = 3;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] -= this.bulletFrame[y];
                       if(this.bulletSpeed[y] >= 80) {
                          this.bulletSpeed[y] = 80;
                          this.bulletDamage[y] = 7;
                       }
                       break;
                    case 7:
                       this.bulletType3[y] = -1;
                       this.bulletFrame[y] = 2;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] -= this.bulletFrame[y];
                       if(this.bulletSpeed[y] >= 111) {
                          this.bulletSpeed[y] = 111;
                          this.bulletDamage[y] = 8;
                       }
                       break;
                    case 8:
                       this.bulletType3[y] = -2;
                       this.bulletFrame[y] = 1;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] -= this.bulletFrame[y];
                       if(this.bulletSpeed[y] >= 116) {
                          this.bulletSpeed[y] = 116;
                          this.bulletDamage[y] = 9;
                       }
                       break;
                    case 9:
                       this.bulletType3[y] = -3;
                       this.bulletFrame[y] = 0;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] -= this.bulletFrame[y];
                    }
                    break;
                 case 2:
                    switch(this.bulletDamage[y]) {
                    case 1:
                       this.bulletType3[y] = -2;
                       this.bulletFrame[y] = 0;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] += this.bulletFrame[y];
                       if(this.bulletX2[y] <= 110) {
                          this.bulletX2[y] = 110;
                          this.bulletDamage[y] = 4;
                       }
                       break;
                    case 2:
                       this.bulletType3[y] = -3;
                       this.bulletFrame[y] = 0;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] += this.bulletFrame[y];
                       if(this.bulletX2[y] <= 120) {
                          this.bulletX2[y] = 120;
                          this.bulletDamage[y] = 1;
                       }
                       break;
                    case 4:
                       this.bulletType3[y] = -1;
                       this.bulletFrame[y] = 0;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] += this.bulletFrame[y];
                       if(this.bulletX2[y] <= 105) {
                          this.bulletX2[y] = 105;
                          this.bulletDamage[y] = 7;
                       }
                       break;
                    case 7:
                       this.bulletType3[y] = -1;
                       this.bulletFrame[y] = 0;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] += this.bulletFrame[y];
                       if(this.bulletX2[y] <= 103) {
                          this.bulletX2[y] = 103;
                          this.bulletDamage[y] = 8;
                       }
                       break;
                    case 8:
                       this.bulletType3[y] = 3;
                       this.bulletFrame[y] = 0;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] += this.bulletFrame[y];
                    }
                    break;
                 case 5:
                    this.bulletType3[y] = -3;
                    this.bulletX2[y] += this.bulletType3[y];
                    break;
                 case 6:
                    this.bulletType3[y] = -2;
                    this.bulletX2[y] += this.bulletType3[y];
                    break;
                 default:
                    break;
                 case 3:
                    switch(this.bulletDamage[y]) {
                    case 2:
                       this.bulletFrame[y] = 2;
                       this.bulletSpeed[y] += this.bulletFrame[y];
                    default:
                       if(this.frame % 10 == 0) {
                          this.bulletX2[y]--;
                       }
                       break;
                    }
                    break;
                 case 4:
                    if(this.bulletX2[y] <= 180 && this.bulletDamage[y] == 2) {
                       this.bulletX2[y] = 180;
                       if(this.bulletSpeed[y] > this.playerY) {
                          this.bulletDamage[y] = 3;
                       } else if(this.bulletSpeed[y] < this.playerY) {
                          this.bulletDamage[y] = 4;
                       }
                    }else if(this.bulletX2[y] > 180) {
                       this.bulletType3[y] = -3;
                       this.bulletX2[y] += this.bulletType3[y];
                    }
                    if(this.bulletSpeed[y] > this.playerY && this.frame % 2 == 0) {
                       this.bulletDamage[y] = 3;
                       this.bulletSpeed[y]--;
                    }
                    if(this.bulletSpeed[y] < this.playerY && this.frame % 2 == 0) {
                       this.bulletDamage[y] = 4;
                       this.bulletSpeed[y]++;
                    }
                    if(this.bulletSpeed[y] == this.playerY) {
                       this.bulletDamage[y] = 0;
                    }
                    break;
                 case 7:
                    switch(this.bulletDamage[y]) {
                    case 2:
                       this.bulletType3[y] = -1;
                       this.bulletFrame[y] = 0;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] += this.bulletFrame[y];
                       break;
                    case 4:
                       this.bulletType3[y] = 0;
                       this.bulletFrame[y] = -1;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] += this.bulletFrame[y];
                       if(this.bulletSpeed[y] < 255) {
                          this.bulletSpeed[y] = 255;
                          this.bulletDamage[y] = 8;
                       }
                       break;
                    case 6:
                       this.bulletType3[y] = 0;
                       this.bulletFrame[y] = 1;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] += this.bulletFrame[y];
                       if(this.bulletSpeed[y] > 65) {
                          this.bulletSpeed[y] = 65;
                          this.bulletDamage[y] = 8;
                       }
                       break;
                    case 8:
                       this.bulletType3[y] = -2;
                       this.bulletFrame[y] = 0;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] += this.bulletFrame[y];
                    }
                    break;
                 case 8:
                    if(this.bulletDamage[y] == 2) {
                       if(this.age[y] <= 160 && this.age[y] >= 85) {
                          this.bulletType3[y] = 0;
                          this.bulletFrame[y] = 0;
                       } else {
                          this.bulletType3[y] = -1;
                          this.bulletFrame[y] = 0;
                       }
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] += this.bulletFrame[y];
                    }
                    break;
                 case 9:
                    switch(this.bulletDamage[y]) {
                    case 1:
                       this.bulletType3[y] = -2;
                       this.bulletFrame[y] = 0;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] += this.bulletFrame[y];
                       if(this.bulletX2[y] <= 110) {
                          this.bulletX2[y] = 110;
                          this.bulletDamage[y] = 4;
                       }
                       break;
                    case 2:
                       this.bulletType3[y] = -2;
                       this.bulletFrame[y] = 0;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] += this.bulletFrame[y];
                       if(this.bulletX2[y] <= 120) {
                          this.bulletX2[y] = 120;
                          this.bulletDamage[y] = 1;
                       }
                       break;
                    case 7:
                       this.bulletType3[y] = -1;
                       this.bulletFrame[y] = 0;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] += this.bulletFrame[y];
                       if(this.bulletX2[y] <= 103) {
                          this.bulletX2[y] = 103;
                          this.bulletDamage[y] = 8;
                       }
                       break;
                    case 8:
                       this.bulletType3[y] = 2;
                       this.bulletFrame[y] = 0;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] += this.bulletFrame[y];
                       break;
                    case 4:
                       this.bulletType3[y] = -1;
                       this.bulletFrame[y] = 0;
                       this.bulletX2[y] += this.bulletType3[y];
                       this.bulletSpeed[y] += this.bulletFrame[y];
                       if(this.bulletX2[y] <= 105) {
                          this.bulletX2[y] = 105;
                          this.bulletDamage[y] = 7;
                       }
                       break;
                    }
                 }
              }
           } else {
              this.enemyAlive[y] = false;
              this.bulletType2[y] = 0;
           }
        }

     }

    // Ages each live enemy and lets it fire on its type's timer.
    private void updateEnemyFire() {
        for (int i = 0; i < this.enemyAlive.length; i++) {
            if (this.enemyAlive[i]) {
                this.age[i]++;
                switch (this.bulletType2[i]) {
                default:
                    break;
                case 2:
                    if (this.age[i] == 34) {
                        this.foeScore = computeVelocity(this.bulletX2[i],
                                this.bulletSpeed[i], this.playerX, this.playerY,
                                4);
                        this.addSlot(5, this.bulletX2[i] - 26, this.bulletSpeed[i],
                                this.foeScore[0], this.foeScore[1]);
                    }
                    break;
                case 3:
                    if (this.frame % 30 == 5) {
                        this.foeScore = computeVelocity(this.bulletX2[i],
                                this.bulletSpeed[i], this.playerX, this.playerY,
                                4);
                        this.addSlot(5, this.bulletX2[i] - 27, this.bulletSpeed[i],
                                this.foeScore[0], this.foeScore[1]);
                    }
                    break;
                case 4:
                    if (this.age[i] >= 24 && this.age[i] % 20 == 0) {
                        this.addSlot(6, this.bulletX2[i] - 30, this.bulletSpeed[i] + 1,
                                -40, -5);
                        this.addSlot(6, this.bulletX2[i] - 30,
                                this.bulletSpeed[i] + 11, -40, 5);
                        this.addSlot(6, this.bulletX2[i] - 30, this.bulletSpeed[i] - 9,
                                -20, -5);
                        this.addSlot(6, this.bulletX2[i] - 30,
                                this.bulletSpeed[i] + 21, -20, -5);
                        this.foeScore = computeVelocity(this.bulletX2[i],
                                this.bulletSpeed[i], this.playerX, this.playerY,
                                4);
                        this.addSlot(5, this.bulletX2[i] - 30, this.bulletSpeed[i] + 6,
                                this.foeScore[0], this.foeScore[1]);
                    }
                    break;
                case 5:
                    if (this.age[i] >= 24 && this.age[i] % 20 == 0) {
                        this.addSlot(5, this.bulletX2[i] - 36, this.bulletSpeed[i] - 20,
                                -40, -15);
                        this.addSlot(5, this.bulletX2[i] - 19, this.bulletSpeed[i] - 20,
                                -40, 15);
                    }
                    break;
                case 6:
                    if (this.age[i] >= 24 && this.age[i] % 15 == 0) {
                        this.foeScore = computeVelocity(this.bulletX2[i],
                                this.bulletSpeed[i], this.playerX - 15, this.playerY,
                                4);
                        this.addSlot(5, this.bulletX2[i] - 34, this.bulletSpeed[i] - 23,
                                this.foeScore[0], this.foeScore[1]);
                        this.foeScore = computeVelocity(this.bulletX2[i],
                                this.bulletSpeed[i], this.playerX, this.playerY + 9,
                                4);
                        this.addSlot(5, this.bulletX2[i] - 34, this.bulletSpeed[i] - 23,
                                this.foeScore[0], this.foeScore[1]);
                        this.foeScore = computeVelocity(this.bulletX2[i],
                                this.bulletSpeed[i], this.playerX + 15, this.playerY,
                                4);
                        this.addSlot(5, this.bulletX2[i] - 34, this.bulletSpeed[i] - 23,
                                this.foeScore[0], this.foeScore[1]);
                    }
                    break;
                case 7:
                    if (this.bulletDamage[i] == 8 && this.age[i] % 20 == 0) {
                        this.foeScore = computeVelocity(this.bulletX2[i],
                                this.bulletSpeed[i], this.playerX, this.playerY,
                                4);
                        this.addSlot(5, this.bulletX2[i] - 16, this.bulletSpeed[i],
                                this.foeScore[0], this.foeScore[1]);
                    }
                    if (this.bulletDamage[i] == 2 && this.age[i] % 20 == 0) {
                        this.foeScore = computeVelocity(this.bulletX2[i],
                                this.bulletSpeed[i], this.playerX - 15, this.playerY,
                                4);
                        this.addSlot(5, this.bulletX2[i] - 16, this.bulletSpeed[i],
                                this.foeScore[0], this.foeScore[1]);
                        this.foeScore = computeVelocity(this.bulletX2[i],
                                this.bulletSpeed[i], this.playerX, this.playerY + 9,
                                4);
                        this.addSlot(5, this.bulletX2[i] - 16, this.bulletSpeed[i],
                                this.foeScore[0], this.foeScore[1]);
                        this.foeScore = computeVelocity(this.bulletX2[i],
                                this.bulletSpeed[i], this.playerX + 15, this.playerY,
                                4);
                        this.addSlot(5, this.bulletX2[i] - 16, this.bulletSpeed[i],
                                this.foeScore[0], this.foeScore[1]);
                    }
                    break;
                case 8:
                    if (this.age[i] == 85 || this.age[i] == 125) {
                        this.foeScore = computeVelocity(this.bulletX2[i],
                                this.bulletSpeed[i], this.playerX - 10,
                                this.playerY - 5, 4);
                        this.addSlot(5, this.bulletX2[i] - 26, this.bulletSpeed[i] - 2,
                                this.foeScore[0], this.foeScore[1]);
                        this.addSlot(5, this.bulletX2[i] - 26, this.bulletSpeed[i] + 2,
                                this.foeScore[0], this.foeScore[1]);
                    }
                    if (this.age[i] == 90 || this.age[i] == 130) {
                        this.foeScore = computeVelocity(this.bulletX2[i] - 26,
                                this.bulletSpeed[i], this.playerX - 10, this.playerY,
                                4);
                        this.addSlot(5, this.bulletX2[i] - 26, this.bulletSpeed[i] - 2,
                                this.foeScore[0], this.foeScore[1]);
                        this.addSlot(5, this.bulletX2[i] - 26, this.bulletSpeed[i] + 2,
                                this.foeScore[0], this.foeScore[1]);
                    }
                    if (this.age[i] == 95 || this.age[i] == 135) {
                        this.foeScore = computeVelocity(this.bulletX2[i],
                                this.bulletSpeed[i], this.playerX - 10,
                                this.playerY + 5, 4);
                        this.addSlot(5, this.bulletX2[i] - 26, this.bulletSpeed[i] - 2,
                                this.foeScore[0], this.foeScore[1]);
                        this.addSlot(5, this.bulletX2[i] - 26, this.bulletSpeed[i] + 2,
                                this.foeScore[0], this.foeScore[1]);
                    }
                }
            }
        }

    }

    // Destroys an enemy: fires its parting shots, drops its item and adds its points.
    private void destroyEnemy(int index) {
        if (this.bulletType2[index] == 2) {
            this.foeScore = computeVelocity(this.bulletX2[index],
                    this.bulletSpeed[index], this.playerX, this.playerY, 4);
            this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index],
                    this.foeScore[0], this.foeScore[1]);
        }

        if (this.bulletType2[index] == 3 || this.bulletType2[index] == 7) {
            if (this.bulletSpeed[index] <= this.playerY) {
                this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index], -10,
                        30);
                this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index], -20,
                        20);
                this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index], -30,
                        10);
            } else {
                this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index], -10,
                        -30);
                this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index], -20,
                        -20);
                this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index], -30,
                        -10);
            }
        }

        if (this.bulletType2[index] == 4) {
            this.foeScore = computeVelocity(this.bulletX2[index],
                    this.bulletSpeed[index], this.playerX - 15, this.playerY, 4);
            this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index],
                    this.foeScore[0], this.foeScore[1]);
            this.foeScore = computeVelocity(this.bulletX2[index],
                    this.bulletSpeed[index], this.playerX, this.playerY + 9, 4);
            this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index],
                    this.foeScore[0], this.foeScore[1]);
            this.foeScore = computeVelocity(this.bulletX2[index],
                    this.bulletSpeed[index], this.playerX + 15, this.playerY, 4);
            this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index],
                    this.foeScore[0], this.foeScore[1]);
            this.foeScore = computeVelocity(this.bulletX2[index],
                    this.bulletSpeed[index], this.playerX - 30, this.playerY, 4);
            this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index],
                    this.foeScore[0], this.foeScore[1]);
            this.foeScore = computeVelocity(this.bulletX2[index],
                    this.bulletSpeed[index], this.playerX, this.playerY + 18, 4);
            this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index],
                    this.foeScore[0], this.foeScore[1]);
            this.foeScore = computeVelocity(this.bulletX2[index],
                    this.bulletSpeed[index], this.playerX + 30, this.playerY, 4);
            this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index],
                    this.foeScore[0], this.foeScore[1]);
        }

        if (this.bulletType2[index] == 8) {
            this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index], 20, -20);
            this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index], -30, 0);
            this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index], 20, 20);
            this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index], 0, -30);
            this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index], 0, 30);
            this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index], -20, -20);
            this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index], -30, 0);
            this.addSlot(5, this.bulletX2[index], this.bulletSpeed[index], -20, 20);
        }

        switch (this.bombFrame[index]) {
        case 0:
            this.spawnItem(0, this.bulletX2[index], this.bulletSpeed[index]);
            break;
        case 1:
            this.spawnItem(1, this.bulletX2[index], this.bulletSpeed[index]);
            break;
        case 2:
            this.spawnItem(2, this.bulletX2[index], this.bulletSpeed[index]);
            break;
        case 3:
            this.spawnItem(3, this.bulletX2[index], this.bulletSpeed[index]);
        }

        this.score += this.bombTimer[index];
        if (this.score > this.bulletCount) {
            this.bulletCount = this.score;
        }

        this.enemyAlive[index] = false;
        this.bulletMinY[index] = 0;
        this.bulletType2[index] = 0;
    }

    // Puts a shot into the first free of the 100 slots; positions are kept in tenths of a pixel.
    protected final void addSlot(int type, int x, int y, int vx, int vy) {
        for (int i = 0; i < 100; i++) {
            if (!this.enemyAlive2[i]) {
                this.enemyAlive2[i] = true;
                this.enemyKind[i] = type;
                this.enemyX[i] = x * 10;
                this.enemyY[i] = y * 10;
                this.enemyVx[i] = vx;
                this.enemyVy[i] = vy;
                return;
            }
        }

    }

    // Bursts, culls and collides the shots, then draws them.
    private void drawEnemyShots(Graphics g) {
        for (int i = 0; i < 100; i++) {
            if (this.enemyAlive2[i]) {
                if (this.enemyKind[i] == 3 && this.enemyX[i] / 10 <= 40) {
                    int centerX = this.enemyX[i] / 10;
                    int centerY = this.enemyY[i] / 10;
                    this.addSlot(5, centerX, centerY, this.bulletXs2[0] << 1,
                            this.bulletYs2[0] << 1);
                    this.addSlot(5, centerX, centerY, this.bulletXs2[2] << 1,
                            this.bulletYs2[2] << 1);
                    this.addSlot(5, centerX, centerY, this.bulletXs2[4] << 1,
                            this.bulletYs2[4] << 1);
                    this.addSlot(5, centerX, centerY, this.bulletXs2[6] << 1,
                            this.bulletYs2[6] << 1);
                    this.addSlot(5, centerX, centerY, this.bulletXs2[8] << 1,
                            this.bulletYs2[8] << 1);
                    this.addSlot(5, centerX, centerY, this.bulletXs2[10] << 1,
                            this.bulletYs2[10] << 1);
                    this.addSlot(5, centerX, centerY, this.bulletXs2[12] << 1,
                            this.bulletYs2[12] << 1);
                    this.addSlot(5, centerX, centerY, this.bulletXs2[14] << 1,
                            this.bulletYs2[14] << 1);
                    this.addSlot(5, centerX, centerY, this.bulletXs2[16] << 1,
                            this.bulletYs2[16] << 1);
                    this.addSlot(5, centerX, centerY, this.bulletXs2[18] << 1,
                            this.bulletYs2[18] << 1);
                    this.addSlot(5, centerX, centerY, this.bulletXs2[20] << 1,
                            this.bulletYs2[20] << 1);
                    this.addSlot(5, centerX, centerY, this.bulletXs2[22] << 1,
                            this.bulletYs2[22] << 1);
                    this.addSlot(5, centerX, centerY, this.bulletXs2[24] << 1,
                            this.bulletYs2[24] << 1);
                    this.addSlot(5, centerX, centerY, this.bulletXs2[26] << 1,
                            this.bulletYs2[26] << 1);
                    this.addSlot(5, centerX, centerY, this.bulletXs2[28] << 1,
                            this.bulletYs2[28] << 1);
                    this.addSlot(5, centerX, centerY, this.bulletXs2[30] << 1,
                            this.bulletYs2[30] << 1);
                    this.enemyAlive2[i] = false;
                }

                if (this.enemyX[i] / 10 < -10 || this.enemyX[i] / 10 > 250
                        || this.enemyY[i] / 10 < -10 || this.enemyY[i] / 10 > 330) {
                    this.enemyAlive2[i] = false;
                } else if (this.playerActive
                        && Math.abs(this.enemyX[i] / 10 - (this.angles[0] + 30)) <= 20
                        && Math.abs(this.enemyY[i] / 10 - this.pointY[0]) <= 40) {
                    if (bombs < levelCount) {
                        this.bonus += 40;
                    }

                    this.bannerShowing = true;
                    this.enemyAlive2[i] = false;
                } else if (this.enemyAlive2[i] && this.playerActive
                        && Math.abs(this.enemyX[i] / 10 - (this.playerX - 10)) <= 15
                        && Math.abs(this.enemyY[i] / 10 - (this.playerY - 10)) <= 20) {
                    this.enemyAlive2[i] = false;
                    this.checkPlayerDeath();
                }
            }
        }

        for (int i = 0; i < 100; i++) {
            if (this.enemyAlive2[i] && this.enemyKind[i] <= 7) {
                switch (this.enemyKind[i]) {
                default:
                    g.setClip(0, 0, 240, 320);
                    g.drawImage(this.enemyShotImages[this.enemyKind[i]],
                            this.enemyX[i] / 10, this.enemyY[i] / 10, 3);
                    break;
                case 1:
                    g.setClip(this.enemyX[i] / 10 - 5, this.enemyY[i] / 10 - 4, 10,
                            8);
                    if (this.frame % 4 < 2) {
                        g.drawImage(this.enemyShotImages[1], this.enemyX[i] / 10 - 5,
                                this.enemyY[i] / 10 - 4, 20);
                    } else {
                        g.drawImage(this.enemyShotImages[1], this.enemyX[i] / 10 - 15,
                                this.enemyY[i] / 10 - 4, 20);
                    }
                    break;
                case 2:
                    g.setClip(this.enemyX[i] / 10 - 1, this.enemyY[i] / 10 - 5, 3,
                            10);
                    if (this.frame % 4 < 2) {
                        g.drawImage(this.enemyShotImages[2], this.enemyX[i] / 10 - 1,
                                this.enemyY[i] / 10 - 5, 20);
                    } else {
                        g.drawImage(this.enemyShotImages[2], this.enemyX[i] / 10 - 4,
                                this.enemyY[i] / 10 - 5, 20);
                    }
                    break;
                case 3:
                    g.setClip(this.enemyX[i] / 10 - 8, this.enemyY[i] / 10 - 8, 17,
                            17);
                    if (this.frame % 4 < 2) {
                        g.drawImage(this.enemyShotImages[3], this.enemyX[i] / 10 - 8,
                                this.enemyY[i] / 10 - 8, 20);
                    } else {
                        g.drawImage(this.enemyShotImages[3],
                                this.enemyX[i] / 10 - 25, this.enemyY[i] / 10 - 8,
                                20);
                    }
                    break;
                case 4:
                    g.setClip(this.enemyX[i] / 10 - 1, this.enemyY[i] / 10 - 5, 3,
                            10);
                    if (this.frame % 4 < 2) {
                        g.drawImage(this.enemyShotImages[4], this.enemyX[i] / 10 - 1,
                                this.enemyY[i] / 10 - 5, 20);
                    } else {
                        g.drawImage(this.enemyShotImages[4], this.enemyX[i] / 10 - 4,
                                this.enemyY[i] / 10 - 5, 20);
                    }
                    break;
                case 5:
                    g.setClip(this.enemyX[i] / 10 - 4, this.enemyY[i] / 10 - 4, 8,
                            8);
                    if (this.frame % 4 < 2) {
                        g.drawImage(this.enemyShotImages[5], this.enemyX[i] / 10 - 4,
                                this.enemyY[i] / 10 - 4, 20);
                    } else {
                        g.drawImage(this.enemyShotImages[5],
                                this.enemyX[i] / 10 - 12, this.enemyY[i] / 10 - 4,
                                20);
                    }
                    break;
                case 6:
                    g.setClip(0, 0, 240, 320);
                    g.drawImage(this.enemyShotImages[0], this.enemyX[i] / 10,
                            this.enemyY[i] / 10, 3);
                }

                g.setClip(0, 0, 240, 320);
            }
        }

    }

    // ------------------------------------------------------------
    private void moveEnemyShots() {
        for (int i = 0; i < 100; i++) {
            if (!enemyAlive2[i]) continue;
            if (enemyKind[i] == 2) {
                if (enemyX[i] / 10 <= 0) enemyVx[i] = -enemyVx[i];
                if (enemyY[i] / 10 <= 0 || enemyY[i] / 10 >= 320)
                    enemyVy[i] = -enemyVy[i];
            }
            if (enemyKind[i] == 4 && enemyX[i] / 10 <= 0) {
                foeScore = computeVelocity(enemyX[i] / 10, enemyY[i] / 10, playerX, playerY, 4);
                enemyVx[i] = foeScore[0];
                enemyVy[i] = foeScore[1];
            }
            enemyX[i] += enemyVx[i];
            enemyY[i] += enemyVy[i];
        }
    }

    private void spawnItem(int kind, int x, int y) {
        for (int i = 0; i < this.bulletActive.length; ++i) {
            if (!this.bulletActive[i]) {
                this.bulletActive[i] = true;
                this.bulletKinds[i] = kind;
                this.dialogWidth[i] = 8;
                this.effectFrames[i] = 4;
                this.bulletXs[i] = x;
                this.bulletYs[i] = y;
                return;
            }
        }
    }

    // 计算从起点指向目标的速度分量，较长的轴取 9，结果放大 4 倍
    public static int[] computeVelocity(int fromX, int fromY, int toX, int toY, int speed) {
        int dx, dy;
        if (Math.abs(fromX - toX) > Math.abs(fromY - toY)) {
            dx = toX < fromX ? -9 : 9;
            dy = toY < fromY ? -(Math.abs(fromY - toY) * 9 / Math.abs(fromX - toX)) : Math.abs(fromY - toY) * 9 / Math.abs(fromX - toX);
        } else if (Math.abs(fromX - toX) < Math.abs(fromY - toY)) {
            dy = toY < fromY ? -9 : 9;
            dx = toX < fromX ? -(Math.abs(fromX - toX) * 9 / Math.abs(fromY - toY)) : Math.abs(fromX - toX) * 9 / Math.abs(fromY - toY);
        } else {
            dy = toY < fromY ? -9 : 9;
            dx = toX < fromX ? -9 : 9;
        }
        int[] result = new int[]{dx << 2, dy << 2};
        return result;
    }

    private static void drawLabel(String text, int x, int y, int anchor, Graphics g) {
        g.setColor(0xFFFFFF);
        g.drawString(text, x, y, anchor);
    }

    private void drawFontString(Graphics g, String text, int x, int y, int color, int anchor) {
        g.setFont(this.smallFont);                   // 设置字体
        g.setColor(0x00FFFFFF);               // 设置颜色

        g.drawString(text, x, y, anchor);
    }

    private void drawStageMap(Graphics g) {
        g.setColor(0xE1F0F6);
        g.fillRect(0, 0, SCREEN_WIDTH, 320);
        g.drawImage(this.backgroundImage2, 0, 0, 0);
        if (frameSpeed == 0) {
            g.drawImage(this.bossHeadImage, 240 - this.bossHeadImage.getWidth(), (this.backgroundImage2.getHeight() >> 1) + 25, 0);
        } else if (frameSpeed == 1) {
            g.drawImage(this.logoImage2, 240 - this.bossHeadImage.getWidth(), (this.backgroundImage2.getHeight() >> 1) + 25, 0);
        } else if (frameSpeed == 2) {
            g.drawImage(this.numberImage3, 240 - this.bossHeadImage.getWidth(), (this.backgroundImage2.getHeight() >> 1) + 25, 0);
        } else if (frameSpeed == 3) {
            g.drawImage(this.numberImage2, 240 - this.bossHeadImage.getWidth(), (this.backgroundImage2.getHeight() >> 1) + 25, 0);
        } else if (frameSpeed == 4) {
            g.drawImage(this.numberImage1, 240 - this.bossHeadImage.getWidth(), (this.backgroundImage2.getHeight() >> 1) + 25, 0);
        }
        g.setColor(0xFFFFFF);
        g.drawString("" + inputBuffer.toString(), this.heartImage.getWidth() / 3 - 8, this.heartImage.getHeight() + 48, 0);

        g.drawImage(this.beginnerImage, 0, 0, 0);
        g.drawImage(this.flagImage, (this.backgroundImage2.getWidth() >> 1) - 4, (this.backgroundImage2.getHeight() >> 1) + 25 - 23, 0);
        g.drawImage(this.crossImage, (this.backgroundImage2.getWidth() >> 1) + 3, (this.backgroundImage2.getHeight() >> 1) + 72 - 23, 0);
        g.drawImage(this.flagImage, this.backgroundImage2.getWidth() / 3 + 1, (this.backgroundImage2.getHeight() >> 1) + 64 - 23, 0);
        g.drawImage(this.flagImage, this.backgroundImage2.getWidth() / 8, (this.backgroundImage2.getHeight() >> 1) + 65 - 23, 0);
        g.drawImage(this.flagImage, this.backgroundImage2.getWidth() / 5, (this.backgroundImage2.getHeight() >> 1) + 38 - 23, 0);
        g.drawImage(this.dotImage2, this.backgroundImage2.getWidth() >> 1, (this.backgroundImage2.getHeight() >> 1) + 100 - 23, 0);
        switch (frameSpeed) {
            case 0:
                break;
            case 1:
                g.drawImage(this.dotImage2, (this.backgroundImage2.getWidth() >> 1) + 3, (this.backgroundImage2.getHeight() >> 1) + 72 - 23, 0);
                break;
            case 2:
                g.drawImage(this.dotImage2, (this.backgroundImage2.getWidth() >> 1) + 3, (this.backgroundImage2.getHeight() >> 1) + 72 - 23, 0);
                g.drawImage(this.dotImage2, (this.backgroundImage2.getWidth() >> 1) - 4, (this.backgroundImage2.getHeight() >> 1) + 25 - 23, 0);
                break;
            case 3:
                g.drawImage(this.dotImage2, (this.backgroundImage2.getWidth() >> 1) + 3, (this.backgroundImage2.getHeight() >> 1) + 72 - 23, 0);
                g.drawImage(this.dotImage2, (this.backgroundImage2.getWidth() >> 1) - 4, (this.backgroundImage2.getHeight() >> 1) + 25 - 23, 0);
                g.drawImage(this.dotImage2, this.backgroundImage2.getWidth() / 5, (this.backgroundImage2.getHeight() >> 1) + 38 - 23, 0);
                break;
            case 4:
                g.drawImage(this.dotImage2, (this.backgroundImage2.getWidth() >> 1) + 3, (this.backgroundImage2.getHeight() >> 1) + 72 - 23, 0);
                g.drawImage(this.dotImage2, (this.backgroundImage2.getWidth() >> 1) - 4, (this.backgroundImage2.getHeight() >> 1) + 25 - 23, 0);
                g.drawImage(this.dotImage2, this.backgroundImage2.getWidth() / 5, (this.backgroundImage2.getHeight() >> 1) + 38 - 23, 0);
                g.drawImage(this.dotImage2, this.backgroundImage2.getWidth() / 3 + 1, (this.backgroundImage2.getHeight() >> 1) + 64 - 23, 0);
                break;
        }
        if (++this.blinkFrame > 2) {
            this.blinkFrame = 0;
        }
        label290:
        {
            if (!this.hasSavedGame) {
                if (frameSpeed == 0) {
                    if (creditIndex == 3) {
                        g.drawImage(this.coinImage2, 0, 320 - this.coinImage2.getHeight(), 0);
                        this.labels = splitText(this.creditLines[3], 130);

                        for (int i = 0; i < this.labels.length; ++i) {
                            this.drawFontString(g, this.labels[i], 70 + this.coinImage2.getWidth() - 10 - 50, 242 + this.bonusPoints * i, 0xFFFFFF, 20);
                        }
                        g.drawImage(this.bottomBar, 0, 320 - this.bottomBar.getHeight(), 0);
                        break label290;
                    }

                    g.drawImage(this.commandImage, 240 - this.commandImage.getWidth(), 320 - this.commandImage.getHeight(), 0);
                    this.labels = splitText(this.creditLines[creditIndex], 130);

                    for (int i = 0; i < this.labels.length; ++i) {
                        this.drawFontString(g, this.labels[i], 10, 242 + this.bonusPoints * i, 0xFFFFFF, 20);
                    }

                    if (this.blinkFrame == 1) {
                        g.drawImage(this.checkImage, 240 - this.commandImage.getWidth() - this.checkImage.getWidth() + 15, 320 - this.commandImage.getHeight() + 25 + 15, 0);
                    }
                }
                break label290;
            } else if (frameSpeed == 0) {

                g.drawImage(this.coinImage2, 0, 320 - this.coinImage2.getHeight(), 0);
                this.labels = splitText(this.creditLines[3], 320 - this.commandImage.getWidth());

                for (int i = 0; i < this.labels.length; ++i) {
                    this.drawFontString(g, this.labels[i], 70 + this.coinImage2.getWidth(), 320 - this.commandImage.getHeight() + 25 + i * this.bonusPoints, 0xFFFFFF, 17);
                }
                if (debugOn) {
                    g.drawImage(this.bottomBar, 0, 320 - this.bottomBar.getHeight(), 0);
                }
            } else if (frameSpeed == 1) {
                g.drawImage(this.coinImage2, 0, 320 - this.coinImage2.getHeight(), 0);
                this.labels = splitText(this.creditLines[4], 320 - this.commandImage.getWidth());

                for (int i = 0; i < this.labels.length; ++i) {
                    this.drawFontString(g, this.labels[i], this.coinImage2.getWidth() + 10, 320 - this.commandImage.getHeight() + 25 + i * this.bonusPoints, 0xFFFFFF, 0);
                }
                if (debugOn) {
                    g.drawImage(this.bottomBar, 0, 320 - this.bottomBar.getHeight(), 0);
                }
                g.drawString("上下选择关卡", this.coinImage2.getWidth() + 10, 265, 0);
            } else if (frameSpeed == 2) {
                g.drawImage(this.coinImage2, 0, 320 - this.coinImage2.getHeight(), 0);
                this.labels = splitText(this.creditLines[5], 240 - this.commandImage.getWidth());

                for (int i = 0; i < this.labels.length; ++i) {
                    this.drawFontString(g, this.labels[i], this.coinImage2.getWidth() + 10, 320 - this.commandImage.getHeight() + 25 + i * this.bonusPoints, 0xFFFFFF, 0);
                }
                if (debugOn) {
                    g.drawImage(this.bottomBar, 0, 320 - this.bottomBar.getHeight(), 0);
                }
                g.drawString("上下选择关卡", this.coinImage2.getWidth() + 10, 265, 0);
            } else if (frameSpeed == 3) {
                g.drawImage(this.coinImage2, 0, 320 - this.coinImage2.getHeight(), 0);
                this.labels = splitText(this.creditLines[6], 320 - this.commandImage.getWidth());

                for (int i = 0; i < this.labels.length; ++i) {
                    this.drawFontString(g, this.labels[i], this.coinImage2.getWidth() + 10, 320 - this.commandImage.getHeight() + 25 + i * this.bonusPoints, 0xFFFFFF, 0);
                }
                if (debugOn) {
                    g.drawImage(this.bottomBar, 0, 320 - this.bottomBar.getHeight(), 0);
                }
                g.drawString("上下选择关卡", this.coinImage2.getWidth() + 10, 265, 0);
            } else if (frameSpeed == 4) {
                g.drawImage(this.coinImage2, 0, 320 - this.coinImage2.getHeight(), 0);
                this.labels = splitText(this.creditLines[7], 240 - this.commandImage.getWidth());

                for (int i = 0; i < this.labels.length; ++i) {
                    this.drawFontString(g, this.labels[i], this.coinImage2.getWidth() + 10, 320 - this.commandImage.getHeight() + 25 + i * this.bonusPoints, 0xFFFFFF, 0);
                }
                if (debugOn) {
                    g.drawImage(this.bottomBar, 0, 320 - this.bottomBar.getHeight(), 0);
                }
                g.drawString("上下选择关卡", this.coinImage2.getWidth() + 10, 265, 0);
            }
        }
        switch (frameSpeed) {
            case 0:
                this.frameCount = 3;
                break;
            case 1:
                this.frameCount = 6;
                break;
            case 2:
                this.frameCount = 12;
                break;
            case 3:
                this.frameCount = 6;
                break;
            case 4:
                this.frameCount = 9;
        }

        if (this.animTick / 20 == this.frameCount) {
            this.animDone = true;
            this.animTick = 0;
            this.animDone = false;
        }
        if (!this.animDone) {
            ++this.animTick;
        }
        if (frameSpeed == 0) {
            if (!animDone) {
                g.setClip(120, 191 - this.animTick / 20 * 5, this.animTick / 20 + 6, 5 * this.animTick / 20 + 5);
            }
            for (int i = 0; i < this.frameCount; ++i) {
                g.drawImage(this.bossImages[i], this.frameXs[i], this.frameYs[i], 0);
            }
            g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
        } else if (frameSpeed == 1) {
            for (int j = 0; j < 3; ++j) {
                g.drawImage(this.bossImages[j], this.frameXs[j], this.frameYs[j], 0);
            }

            if (!animDone) {
                g.setClip(this.frameWs[this.animTick / 20], this.frameHs[this.animTick / 20] - 1, this.frameWs[this.animTick / 20] + this.frameAnchors[this.animTick / 20], this.frameHs[this.animTick / 20] + this.clipHeight);
            }

            for (int j = 0; j < this.frameCount; ++j) {
                g.drawImage(this.bossImages[j], this.frameWs[j] - 1, this.frameHs[j], 0);
            }

            g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
        } else if (frameSpeed == 2) {
            for (int j = 0; j < 3; ++j) {
                g.drawImage(this.bossImages[j], this.frameXs[j], this.frameYs[j], 0);
            }
            for (int j = 0; j < 6; ++j) {
                g.drawImage(this.bossImages[j], this.frameWs[j], this.frameHs[j], 0);
            }

            if (!animDone) {
                g.setClip(116 - this.animTick / 20 * 6, 116, 6 + this.animTick / 20 * 6, 40);
            }
            for (int j = 0; j < this.frameCount; ++j) {
                g.drawImage(this.bossImages[j], this.frameDelaysB[j], this.frameHits[j], 0);
            }
            g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
        } else if (frameSpeed == 3) {
            for (int j = 0; j < 3; ++j) {
                g.drawImage(this.bossImages[j], this.frameXs[j], this.frameYs[j], 0);
            }
            for (int j = 0; j < 6; ++j) {
                g.drawImage(this.bossImages[j], this.frameWs[j], this.frameHs[j] - 1, 0);
            }
            for (int j = 0; j < 12; ++j) {
                g.drawImage(this.bossImages[j], this.frameDelaysB[j], this.frameHits[j], 0);
            }
            if (!animDone) {
                g.setClip(50, 147, this.animTick / 20 * 6 + this.dotImage.getWidth(), this.animTick / 20 + 100);
            }
            for (int i11 = 0; i11 < this.frameCount; ++i11) {
                g.drawImage(this.bossImages[i11], 50 + i11 * 6, i11 + 147, 0);
            }
            g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
        } else if (frameSpeed == 4) {
            for (int j = 0; j < 3; ++j) {
                g.drawImage(this.bossImages[j], this.frameXs[j], this.frameYs[j], 0);
            }
            for (int j = 0; j < 6; ++j) {
                g.drawImage(this.bossImages[j], this.frameWs[j], this.frameHs[j] - 1, 0);
            }
            for (int j = 0; j < 12; ++j) {
                g.drawImage(this.bossImages[j], this.frameDelaysB[j], this.frameHits[j], 0);
            }
            for (int j = 0; j < 7; ++j) {
                g.drawImage(this.bossImages[j], 50 + j * 6, j + 147, 0);
            }
            if (!animDone) {
                g.setClip(80 - this.animTick / 20 * 6, 174, 6 + this.animTick / 20 * 6, 10);
            }
            for (int i11 = 0; i11 < this.frameCount; ++i11) {
                g.drawImage(this.bossImages[i11], 80 - i11 * 6, 174, 0);
            }
            g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
        }
        g.drawImage(this.backButton, 240 - this.backButton.getWidth(), 240 - this.backButton.getHeight(), 0);
    }

    private void drawNameEntry(Graphics g) {
        try {
            g.setColor(204, 165, 134);
            g.fillRect(0, 0, 240, 320);
            g.setClip(0, 0, 240, 320);
            g.setClip(0, 0, 240, 320);
            g.setColor(0);
            g.fillRect(48, 40, 136, 16);
            g.setFont(smallFont);
            g.setColor(0xFFFFFF);

            g.drawRect(48, 40, 136, 16);
            g.drawString(inputBuffer.toString(), 55, 41, 0);
            int positionX2 = 30 + g.getFont().stringWidth(inputBuffer.toString()) + 20 + 5;

            if (alphabetIndex++ > 1) {
                g.drawLine(positionX2, 42, positionX2, g.getFont().getHeight() + 40 - 5);
            }

            if (alphabetIndex > 3) {
                alphabetIndex = 0;
            }
            int charIndex = 0;            // 当前字符索引

            g.setFont(this.smallFont);
            for (int j = 0; j < 4; j++) {
                for (int k = 0; k < 7; k++) {
                    if (j * 6 + k < 28) {
                        String ch = alphabet.substring(charIndex, charIndex + 1);
                        charIndex++;

                        // 根据(列, 行)计算字符位置
                        int x = 60 + k * 19;
                        int y = 145 + j * 20;

                        g.setColor(0xFFFFFF);
                        g.drawString(ch, x, y, Graphics.HCENTER | Graphics.TOP);
                    }
                }
            }

            g.setColor(0xFFFFFF);
            g.drawString("", 195, 141, Graphics.HCENTER | Graphics.TOP);

            // ============ 绘制光标 ============
// 光标 x = 起始左边界 + 当前列号 * 水平间距
            int cursorPixelX = 60 + cursorCol * 19;

// 光标 y = 起始上边界 + 当前行号 * 垂直间距
            int cursorPixelY = 156 + cursorRow * 20 - 3;

// 绘制圆角矩形光标
            int cursorWidth = 15;                             // 光标宽度
            int cursorHeight = 12;                            // 光标高度
            g.setColor(0xffffff);
            g.drawRoundRect(cursorPixelX - 9 + 1, cursorPixelY - 6, cursorWidth, cursorHeight, 4, 4);

            // ---- 底部软键标签 ----
            g.setColor(0xFFFFFF);
            g.drawString("选择", 2,
                    320 - this.bonusPoints, 0);
            g.drawString("完成", 240 - 2 * this.bonusTimer,
                    320 - this.bonusPoints, 0);

        } catch (Exception ex) {
            return;
        }
    }

    private void drawSmallFont(Graphics g, String text, int x, int y) {
        for (int i = 0; i < text.length(); i++) {
            String ch = text.substring(i, i + 1);
            int charCode = ch.hashCode(); // 获取 ASCII 码
            int frameIndex = charCode - 32; // 找到图片索引

            charWidth = this.bgImageA.getWidth() / 10;
            int drawX = x + i * charWidth; // 计算绘制位置

            g.setClip(drawX, y, charWidth, this.bgImageA.getHeight() / 2);
            g.drawImage(this.bgImageA, drawX - (frameIndex - 16) * charWidth, y, 20);
        }
        g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT); // 重置裁剪区域
    }

    private void drawBigFont(Graphics g, String text, int x, int y, int style) {
        for (int j = 0; j < text.length(); j++) {
            String ch = text.substring(j, j + 1);
            int charCode = ch.hashCode(); // 获取 ASCII 码
            int frameIndex = charCode - 32; // 找到图片索引

            charWidth = this.bgImageB.getWidth() / 10;
            int drawX = 24 + j * charWidth; // 计算绘制位置

            g.setClip(drawX, y, charWidth, this.bgImageB.getHeight());
            g.drawImage(this.bgImageB, drawX - (frameIndex - 16) * charWidth, y, 20);
        }
        g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT); // 重置裁剪区域
    }

    public static void saveActivation() {
        try {
            RecordStore rs = RecordStore.openRecordStore("LD1", true);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeBoolean(PaymentListener.activated);

            byte[] data = bytes.toByteArray();

            if (rs.getNumRecords() > 0) {
                rs.setRecord(1, data, 0, data.length);
            } else {
                rs.addRecord(data, 0, data.length);
            }

            bytes.close();
            rs.closeRecordStore();
        } catch (Exception ex) {
            System.out.println("Can't save Role RMS");
        }
    }

    private void loadImages() {
        for (int i = 0; i < loadingImages.length; i++) {
            if (loadingImages[i] == null) {
                loadingImages[i] = loadImage("/load/load_" + (i + 1) + ".png");
            }
        }
        if (backButton == null) backButton = loadImage("/fanhui.png");
        if (bottomBar == null) bottomBar = loadImage("/queren.png");

        for (int i = 0; i < bulletX2.length; i++) {
            bulletX2[i] = 0;
            bulletSpeed[i] = 0;
        }
    }

    // =============================================================
    // 辅助绘制方法（带裁剪的位图绘制）
    // =============================================================

    /**
     * 带裁剪区的位图绘制包装方法。
     * 通过 setClip 限制绘制范围来实现部分显示效果。
     */
    private static void drawClippedImage(Graphics g, Image img,
                                         int drawX, int drawY,
                                         int srcX, int srcY,
                                         int clipW, int clipH) {
        g.setClip(drawX, drawY, clipW, clipH);
        g.drawImage(img, drawX - srcX, drawY, Graphics.TOP | Graphics.LEFT);
        g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
    }


    protected final void spawnBullet(int type, int x, int y, int vx, int vy) {
        addSlot(type, x, y, vx, vy);
    }

    static int getPhase(GameCanvas game) {
        return game.stage;
    }

    static int[] getBossWidths(GameCanvas game) {
        return game.bossWidths;
    }

    static int[] getBossHeights(GameCanvas game) {
        return game.bossHeights;
    }

    static int nextTickCount(GameCanvas game) {
        return game.effectTick++;
    }

    static int getRoundCount(GameCanvas game) {
        return game.effectTick;
    }

    static int getFrame(GameCanvas game) {
        return game.frame;
    }

    static Boss getCurrentBoss(GameCanvas game) {
        return game.currentBoss;
    }

    static Random getRandom(GameCanvas game) {
        return game.random;
    }

    static int[] getBulletXs(GameCanvas game) {
        return game.bulletXs2;
    }

    static int[] getBulletYs(GameCanvas game) {
        return game.bulletYs2;
    }

    static int getPlayerX(GameCanvas game) {
        return game.playerX;
    }

    static int getPlayerY(GameCanvas game) {
        return game.playerY;
    }

    static int[] getPathStep(GameCanvas game) {
        return game.foeScore;
    }

    static void setPathStep(GameCanvas game, int[] step) {
        game.foeScore = step;
    }

    static void addScore(GameCanvas game, int value) {
        game.score += value;
    }

    static void markBossKilled(GameCanvas game, boolean done) {
        game.bossKilled = done;
    }

    static void setBurstCount(GameCanvas game, int count) {
        game.burstCount = count;
    }

    static void markMissionComplete(GameCanvas game, boolean loaded) {
        game.bossPending = loaded;
    }

    static int setClearCountdown(GameCanvas game, int count) {
        return game.timer = count;
    }
}
