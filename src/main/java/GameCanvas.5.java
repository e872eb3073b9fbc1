import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class GameCanvas extends Canvas implements Runnable {
    private String serverUrl = "http://portal.example/gamecms/go/jpgd";
    private MainMidlet midlet;
    private boolean running = true;
    private int state = 0;
    private int frame = 0;
    private int timer = 0;
    private int phase = 0;
    private int bulletCount;
    private int burstCount;
    private boolean bossActive;
    private boolean hasSave;
    private int tick;
    private String[] itemNames;
    private boolean gameOver;
    private boolean purchaseSucceeded;
    private boolean highlighted;
    private static int coins = 0;
    private static int bonusMultiplier = 4;
    private static int levelCount = 4;
    private static int bonusA = 0;
    private static int startLevel = 1;
    private int cursorX2;
    private int cursorY2;
    private int flashTimer;
    private int panelH;
    private int laserAmmo;
    private int missileAmmo;
    private int bombAmmo;
    private int pageIndex;
    private static Image cachedImage;
    private int playerX;
    private int playerY;
    private static int lives;
    private static int bombs;
    private int attackPattern;
    private int attackLevel;
    private boolean canJump;
    private boolean canFall;
    private boolean canFire;
    private boolean canMove;
    private int loadTick;
    private int chainCount;
    private int unlockedCount;
    static boolean firstRun = true;
    private boolean aboutShown;
    private Image titleImage;
    private Image helpImage;
    private Image aboutImage;
    private Image choiceBackground;
    private Image arrowImage;
    boolean animating;
    private boolean animRunning;
    private int menuIndex;
    private int idleTimer;
    private String accountId;
    private String gameCodeB;
    private String deviceId;
    private String clientId;
    private int gameId;
    private String exitText;
    private String purchaseText;
    private String backText;
    private static String[] menuLabels =
    {"返回游戏", "保存游戏",  "游戏帮助",
     "游戏设置",  "回主菜单"};
    private int cursorX;
    private int fadeAlpha;
    private int lastAction;
    private boolean badgeShown;
    private int creditIndex;
    private int animTick;
    private int frameSpeed;
    private static boolean debugOn = false;
    private boolean hasSavedGame;
    private int pendingAction;
    private boolean paused;
    private boolean spawnPaused;
    private static final StringBuffer inputBuffer = new StringBuffer("");
    private static int cursorCol = 0;
    private static int cursorRow = 0;
    private String alphabet;
    private int gameMode;
    private int bossPhase;
    private int bossHp;
    private int bossTimer;
    private int saveCapA;
    private int saveCapB;
    private boolean bossDefeated;
    private boolean finalBossDefeated;
    private Image bonusImage;


    protected final void keyPressed(int keyCode) {

        if (this.state == 1230) {
            this.state = this.menuIndex;
            if (this.animRunning)
                applyFullScreen();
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
                    fire();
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
                                if (PaymentListener.active) {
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
                            fire();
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
                            fire();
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
                        if (unlockedCount >= 4) {
                            changeState(13);
                        } else {
                            unlockedCount++;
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
                            frameSpeed = ++frameSpeed > unlockedCount ? unlockedCount : frameSpeed;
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
                                    prepareNewGame();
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
                                    unlockedCount = 2;
                                    chainCount = 0;
                                    calcDamage(0, 2);
                                    changeState(14);
                                    break;
                                case 3:
                                    lives = bonusMultiplier;
                                    bombs = levelCount;
                                    unlockedCount = 3;
                                    chainCount = 0;
                                    calcDamage(0, 2);
                                    changeState(14);
                                    break;
                                case 4:
                                    lives = bonusMultiplier;
                                    bombs = levelCount;
                                    unlockedCount = 4;
                                    chainCount = 0;
                                    calcDamage(0, 2);
                                    changeState(14);
                                    break;
                            }
                        } else {
                            if (debugOn) {
                                unlockedCount = 0;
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
                    fire();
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

                                    dos.write(coins);
                                    dos.write(attackLevel);
                                    dos.write(attackPattern);
                                    dos.write(frameSpeed);
                                    dos.write(unlockedCount);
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
                                } catch (Exception e) {
                                    System.out.println("Can't save Role RMS");
                                }
                                changeState(234);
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
                            applyFullScreen();
                        } else {
                            this.animRunning = false;
                            restoreWindow();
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
                            MainMidlet.app.platformRequest(serverUrl);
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
                            applyFullScreen();
                        } else {
                            this.animRunning = false;
                            restoreWindow();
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
                            applyFullScreen();
                        } else {
                            this.animRunning = false;
                            restoreWindow();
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
                            MainMidlet.app.platformRequest(serverUrl);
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

                                    dos.write(coins);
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
                                prepareNewGame();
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


}
