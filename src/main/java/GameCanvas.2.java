import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class GameCanvas extends Canvas implements Runnable {
   private String gameUrl = "http://games.example/cms/go/jpgd";
   private final Font font = Font.getFont(64, 0, 8);
   private MainMidlet midlet;
   private Thread gameThread;
   private Random random;
   private GameLogic logic;
   private int gameState = 0;
   private int subState;
   private Image bufferImage;
   private boolean continueAvailable;
   private int menuIndex;
   private String[] shopItemNames;
   private int[] shopItemPrices;
   private String[] shopItemDescriptions;
   private static int money = 0;
   private int moveStep;
   private int scrollOffset;
   private int frame;
   // 40-step sine and cosine tables scaled to 10
   private final int[] sinTable;
   private final int[] cosTable;
   private final int[] damageTable;
   private final int[] heights;
   private final int[] hitWidths;
   private final int[] cooldownTable;
   private int animTick;
   private int playerX;
   private int playerY;
   private int[] angles;
   private int[] pointY;
   private int lifeTime;
   private boolean playerActive;
   private int score;
   private int scrollY;
   private static int lives;
   private static int bombs;
   private int enemyCount;
   private int spawnTimer;
   private int bossTimer;
   private int weaponType;
   private int planeColor;
   private int[] bulletX;
   private int[] bulletY;
   private int[] bulletTimer;
   private int[] bulletVx;
   private int[] bulletVy;
   private boolean[] bulletAlive;
   private int[] bulletType;
   private boolean keyUp;
   private boolean keyDown;
   private boolean keyLeft;
   private boolean keyRight;
   private boolean[] enemyAlive;
   private int[] enemyType;
   private int[] enemyX;
   private int[] enemyY;
   private int[] enemyVx;
   private int[] enemyVy;
   private int[] enemyHp;
   private int[] enemyFrame;
   private int[] enemyTimer;
   private int[] enemyPattern;
   private int[] enemyStep;
   private int[] enemyFireTimer;
   private int[] enemyLimitY;
   private int[] enemyAge;
   private Image[] enemyImages;
   private boolean[] shotAlive;
   private int[] shotType;
   private int[] shotX;
   private int[] shotY;
   private int[] shotVx;
   private int[] shotVy;
   private int[] bossPos;
   private boolean[] explosionAlive;
   private int[] explosionType;
   private int[] explosionX;
   private int[] explosionY;
   private int[] explosionFrame;
   private int[] explosionTimer;
   private int[] explosionWidth;
   private int[] explosionHeight;
   private int bossIndex;
   private int bossX;
   private int bossY;
   private int maxStage;
   private int stage;
   private boolean bossActive;
   private int[] pathData;
   private boolean paused;
   private boolean gameOver;
   private boolean stageClear;
   private final int[] stageLengths;
   private int energy;
   private boolean absorbing;
   private int energyTimer;
   private boolean flashing;
   private Image titleImage;
   private Image menuImage;
   private Image logoImage;
   boolean exiting;
   private int introFlag;
   private int menuY;
   private int menuX;
   private int titleY;
   private int titleFrame;
   private int feeCode;
   private String accountId;
   private String gameCodeB;
   private String deviceId;
   private String clientId;
   private int gameId;
   private String productName;
   private String purchaseText;
   private String servicePhone;
   private int shopIndex;
   private int shopScroll;
   private int[] shopItemX;
   private int fontHeight;
   private int charWidth;
   private int menuSelection;
   private String[] menuTips;
   private int tipTimer;
   private int tipIndex;
   private boolean showTip;
   private boolean confirmNewGame;
   private int[] menuItemY;
   private int lineHeight;
   private int helpPage;
   private String[] helpLines;
   private String[] aboutLines;
   private int starCount;
   private Random starRandom;
   private int loadingTimer;
   private int dialogY;
   private String[] storyLines;
   private int storyIndex;
   private Image[] storyImages;
   private int[] flameX;
   private int[] flameY;
   private int[] trailX;
   private int[] trailY;
   private int[] trailSize;
   private int[] sparkX;
   private int[] sparkY;
   private int sparkStep;
   private int weaponLevel;
   private static boolean soundEnabled = false;
   private boolean tutorialDone;
   private byte letterIndex;
   private String alphabet;
   private int dialogSpeed;
   private int dialogIndex;
   private int dialogTimer;
   private int dialogChars;
   private boolean dialogActive;
   private boolean dialogDone;
   Image[] iconImages;
   private Image bossImage;
   private Image[] frameImages;

   public GameCanvas(MainMidlet midlet) {
      new Random();
      this.subState = 0;
      this.bufferImage = null;
      String[] hints = {"\u98de\u673a\u524d\u8fb9\u7684\u80fd\u91cf\u8f6c\u6362\u5668\u80fd\u5438\u6536\u654c\u4eba\u5b50\u5f39\u7684\u80fd\u91cf\u8f6c\u6362\u6210\u70b8\u5f39",
            "\u5728\u51fa\u51fb\u754c\u9762\u6309\u4e0a\u4e0b\u5de6\u53f3\uff0c\u53ef\u4ee5\u9009\u62e9\u73a9\u8fc7\u7684\u5173\u5361\u91cd\u590d\u6e38\u620f",
            "\u4e0d\u540c\u7684BOSS\u9002\u5408\u7528\u4e0d\u540c\u7684\u70b8\u5f39\u53bb\u6218\u80dc\u4ed6\uff01"};
      this.continueAvailable = false;
      this.shopItemNames = new String[]{"\u98de\u673a\u6362\u8272", "\u589e\u52a0\u751f\u547d", "\u589e\u52a0\u70b8\u5f39",
            "\u66f4\u6362\u6b66\u5668", "\u5347\u7ea7\u5a01\u529b"};
      this.shopItemPrices = new int[]{20, 20, 20, 30, 50};
      this.shopItemDescriptions = new String[]{"\u66f4\u6362\u6218\u673a\u7684\u989c\u8272\u3002",
            "\u589e\u52a0\u6218\u673a\u4e00\u6761\u547d.", "\u589e\u52a0\u6218\u673a\u4e00\u679a\u70b8\u5f39.",
            "\u66f4\u6362\u6b66\u5668\u7684\u79cd\u7c7b\uff0c\u5171\u4e09\u79cd",
            "\u63d0\u5347\u6b66\u5668\u5a01\u529b,\u6700\u9ad8\u4e09\u7ea7"};
      this.moveStep = 1;
      this.frame = 0;
      this.sinTable = new int[]{0, 2, 3, 6, 7, 8, 9, 10, 10, 10, 9, 8, 7, 6, 3, 2, 0, -2, -3, -6, -7, -8, -9, -10, -10, -10, -9,
            -8, -7, -6, -3, -2, 0, 2, 3, 6, 7, 8, 9, 10};
      this.cosTable = new int[]{10, 10, 9, 8, 7, 6, 3, 2, 0, -2, -3, -6, -7, -8, -9, -10, -10, -10, -9, -8, -7, -6, -3, -2, 0,
            2, 3, 6, 7, 8, 9, 10, 10, 10, 9, 8, 7, 6, 3, 2};
      this.damageTable = new int[]{0, 122, 177, 65, 83};
      this.heights = new int[]{0, 71, 101, 120, 60};
      this.hitWidths = new int[]{0, 80, 130, 60, 50};
      this.cooldownTable = new int[]{0, 70, 70, 50, 40};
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
      this.bulletTimer = new int[30];
      this.bulletVx = new int[30];
      this.bulletVy = new int[30];
      this.bulletAlive = new boolean[30];
      this.bulletType = new int[30];
      this.keyUp = false;
      this.keyDown = false;
      this.keyLeft = false;
      this.keyRight = false;
      this.enemyAlive = new boolean[20];
      this.enemyType = new int[20];
      this.enemyX = new int[20];
      this.enemyY = new int[20];
      this.enemyVx = new int[20];
      this.enemyVy = new int[20];
      this.enemyHp = new int[20];
      this.enemyFrame = new int[20];
      this.enemyTimer = new int[20];
      this.enemyPattern = new int[20];
      this.enemyStep = new int[20];
      this.enemyFireTimer = new int[20];
      this.enemyLimitY = new int[20];
      this.enemyAge = new int[20];
      this.enemyImages = new Image[8];
      this.shotAlive = new boolean[100];
      this.shotType = new int[100];
      this.shotX = new int[100];
      this.shotY = new int[100];
      this.shotVx = new int[100];
      this.shotVy = new int[100];
      this.bossPos = new int[2];
      this.explosionAlive = new boolean[10];
      this.explosionType = new int[10];
      this.explosionX = new int[10];
      this.explosionY = new int[10];
      this.explosionFrame = new int[10];
      this.explosionTimer = new int[10];
      this.explosionWidth = new int[10];
      this.explosionHeight = new int[10];
      this.bossIndex = 0;
      this.bossX = 0;
      this.bossY = 0;
      this.maxStage = 0;
      this.stage = 1;
      this.bossActive = false;
      this.pathData = null;
      this.paused = false;
      this.gameOver = false;
      this.stageClear = false;
      this.stageLengths = new int[]{0, 50, 50, 56, 56, 52, 54, 52, 54, 53, 53};
      this.energy = 0;
      this.absorbing = false;
      this.energyTimer = 0;
      this.flashing = false;
      this.titleImage = null;
      this.menuImage = null;
      this.logoImage = null;
      this.exiting = false;
      this.introFlag = 3;
      this.menuY = -100;
      this.menuX = 0;
      this.titleY = -97;
      this.titleFrame = 0;
      this.feeCode = 8888;
      this.accountId = "199";
      this.gameCodeB = "001";
      this.deviceId = "00";
      this.clientId = "000";
      this.gameId = 4;
      this.productName = "\u3010\u9053\u5177\u540d\u79f0\u6216\u4ea7\u54c1\u540d\u79f0\u3011";
      this.purchaseText = "\u8fdb\u5165\u6e38\u620f\u524d\u9700\u8981\u8fdb\u884c\u6e38\u620f\u6b63\u7248\u6fc0\u6d3b\uff0c\u6fc0\u6d3b";
      this.servicePhone = "010-12345678";
      new PaymentListener();
      this.shopIndex = 0;
      this.shopScroll = 0;
      this.shopItemX = new int[]{64, 107, 151, 193, 236};
      this.fontHeight = this.font.getHeight();
      this.charWidth = this.font.stringWidth("\u6211");
      this.menuSelection = 0;
      String[] menuEntries = {"\u65b0\u6e38\u620f", "\u7ee7\u7eed\u6e38\u620f"};
      this.menuTips = new String[]{"\u63d0\u793a:\u65b0\u6e38\u620f\u5c06\u4f1a\u5220\u9664\u8bb0\u5f55!",
            "\u63d0\u793a:\u6ca1\u6709\u8bb0\u5f55!"};
      this.tipTimer = 250;
      this.tipIndex = 0;
      this.showTip = false;
      this.confirmNewGame = false;
      this.menuItemY = new int[]{56, 95, 134, 173, 213};
      this.lineHeight = 13;
      this.helpPage = 0;
      this.helpLines = new String[]{"\u64cd\u4f5c\u65b9\u6cd5", "\u5bfc\u822a\u952e\u4e0a\u4e0b\u5de6\u53f3\u548c2,8,4,6",
            "\u5206\u522b\u5bf9\u5e94\u4e0a\u4e0b\u5de6\u53f3",
            "0\u30015\u3001\u5bfc\u822a\u4e2d\u952e:\u653e\u70b8\u5f39",
            "\u5de6\u8f6f\u952e:\u83dc\u5355/\u786e\u5b9a", "\u53f3\u8f6f\u952e:\u8fd4\u56de"};
      this.aboutLines = new String[]{"\u5173\u4e8e", "\u5185\u5bb9\u63d0\u4f9b:", "\u793a\u4f8b\u516c\u53f8",
            "\u79d1\u6280\u6709\u9650\u516c\u53f8", "\u7535\u8bdd:000-00000000", "\u90ae\u7bb1:support@mail.example"};
      this.starCount = 25;
      this.starRandom = new Random();
      this.loadingTimer = 200;
      this.dialogY = 75;
      this.storyLines = new String[]{"\u52c7\u58eb,\u6b22\u8fce\u52a0\u5165\u62ef\u6551\u5bb6\u56ed\u7684\u884c\u52a8!",
            "\u5982\u679c\u4f60\u662f\u7b2c\u4e00\u6b21\u8fdb\u5165\u6e38\u620f\uff0c\u5c31\u8ddf\u6211\u53bb\u8bad\u7ec3\u573a\u5427!",
            "\u7f6a\u6076\u7684\u7eb3\u7cb9\u5360\u9886\u4e86\u6211\u4eec\u7684\u5bb6\u56ed,\u8ba9\u6211\u4eec\u53bb\u593a\u56de\u5427!",
            "\u8bf7\u8fdb\u5165\u6559\u5b66\u5173!", "\u521d\u6218\u7eb3\u7cb9!", "\u4e58\u80dc\u8ffd\u51fb!",
            "\u6df1\u5165\u654c\u540e!", "\u91cd\u8fd4\u5bb6\u56ed!"};
      this.storyIndex = 0;
      this.storyImages = null;
      this.flameX = new int[]{120, 121, 122};
      this.flameY = new int[]{191, 186, 181};
      int[] flameSizes = {6, 6, 6};
      this.trailX = new int[]{122, 121, 120, 119, 118, 117, 116};
      this.trailY = new int[]{162, 157, 152, 147, 142, 137, 132};
      this.trailSize = new int[]{6, 6, 6, 6, 6, 6, 6};
      this.sparkX = new int[]{116, 110, 104, 98, 92, 86, 80, 74, 68, 62, 56, 50, 44};
      this.sparkY = new int[]{116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 128};
      this.sparkStep = 5;
      this.weaponLevel = 0;
      String[] tutorialLines = {"\u6b22\u8fce\u6765\u5230\u6559\u5b66\u5173\uff0c\u8fd9\u91cc\u6211\u4f1a\u544a\u8bc9\u4f60\uff0c\u5982\u4f55\u53bb\u548c\u654c\u4eba\u6218\u6597\u3002",
            "\u6218\u573a\u4e0a\u6709\u4e09\u79cd\u80fd\u91cf\u5f39\uff0c\u6bcf\u79cd\u80fd\u91cf\u5f39\u90fd\u914d\u6709\u4e0d\u540c\u5a01\u529b\u7684\u70b8\u5f39,\u63090\u91ca\u653e\u3002",
            "\u53bb\u8bd5\u4e00\u4e0b\u5427\uff01", "",
            "\u673a\u4f53\u524d\u9762\u90a3\u4e24\u4e2a\u80fd\u91cf\u8f6c\u6362\u5668,\u53ef\u4ee5\u5438\u6536\u654c\u4eba\u7684\u5b50\u5f39\uff0c\u8f6c\u6362\u4e3a\u70b8\u5f39\u3002",
            "\u5f53\u6ee1\u5929\u5b50\u5f39\u98de\u6765\u7684\u65f6\u5019\uff0c\u627e\u5230\u4e00\u4e2a\u597d\u4f4d\u7f6e\uff0c\u7136\u540e\u5c31\u5438\u6536\u80fd\u529b\uff0c\u653e\u70b8\u5f39\uff01",
            "\u51fb\u6bc1\u524d\u9762\u7684\u654c\u673a\uff0c\u4f60\u5c31\u901a\u8fc7\u4e86\uff01", "", "", "", ""};
      this.letterIndex = 0;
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
      this.dialogTimer = 0;
      this.dialogChars = 0;
      this.dialogActive = false;
      this.dialogDone = false;
      this.iconImages = new Image[5];
      this.bossImage = null;
      this.frameImages = new Image[12];
      this.setFullScreenMode(true);
      this.midlet = midlet;
      this.gameThread = null;
      this.random = new Random();
      this.playerX = -20;
      this.playerY = 160;
      this.loadImages();
      this.initBulletArrays();
      GameCanvas canvas = this;

      // Saved progress
      try {
         RecordStore store = RecordStore.openRecordStore("LD", true);
         if (store.getNumRecords() > 0) {
            ByteArrayInputStream stream = new ByteArrayInputStream(store.getRecord(1));
            DataInputStream data = new DataInputStream(stream);
            money = data.read();
            canvas.planeColor = data.read();
            canvas.weaponType = data.read();
            canvas.weaponLevel = data.read();
            canvas.maxStage = data.read();
            lives = data.read();
            bombs = data.read();
            canvas.tutorialDone = data.readBoolean();
            soundEnabled = data.readBoolean();
            canvas.continueAvailable = data.readBoolean();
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
      this.randomBetween(0, 2);
      this.changeState(176);
   }

   private void initBulletArrays() {
      for(int i = 0; i < this.bulletX.length; i++) {
         this.bulletVx[i] = 24;
         this.bulletVy[i] = 0;
      }

      for(int i = 0; i < 20; i++) {
         this.enemyLimitY[i] = 99;
      }

   }

}
