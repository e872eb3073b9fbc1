import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class GameCanvas extends Canvas implements Runnable {

    private String serverUrl = "http://portal.example/gamecms/go/jpgd";
    private static Player player;
    private boolean running = true;
    private int timer = 0;
    boolean animating;
    private Image titleImage;
    private Image aboutImage;
    private Image tileImage;
    private Image imageC;
    private Image bgImageA;
    private Image bgImageC;
    Image[] arrayImage;
    private int phase = 0;
    private Image background;
    private int tick;
    private boolean bossActive;
    private Image bgImageB;
    private Image bannerImage;
    private Image footerImage;
    private Image iconImage;
    private Image helpImage;
    private Image choiceBackground;
    private Image arrowImage1;
    private Image menuImage;
    private Image bonusImage;
    private Image cloudImage;
    private Image subtitleLogo;
    private Image buttonStrip;
    private Image bossImage;
    private Image bulletImage;
    private Image explosionImage;
    private Image backgroundImage3;
    private Image backgroundImage;
    private Image continueImage;
    private Image arrowImage2;
    private Image dialogBox;
    private Image backgroundImage2;
    private Image logoImage2;
    private Image numberImage1;
    private Image numberImage2;
    private Image numberImage3;
    private Image beginnerImage;
    private Image dotImage;
    private Image commandImage;
    private Image coinImage2;
    private Image heartImage;
    private Image flagImage;
    private Image crossImage;
    private Image checkImage;
    private Image dotImage2;
    private Image[] bossImages;
    private static Image cachedImage;
    private static Image hudIcon;
    private static Image bombIcon;
    private static Image bombIcon0;
    private static Image bombIcon1;
    private static Image tshotImage;
    private static Image pgImage;
    private static Image subShotImage;
    private static Image[] barImages = new Image[4];
    private static Image lazerHitImage;
    private static Image sa3Image;
    private static Image[] enemyImages = new Image[9];
    private static Image bombPlayer;
    private static Image enemyBomb;
    private static Image bossBomb;
    private Image[] enemyShotImages;
    private static Image bulletSprite;
    private int state = 0;
    private static Image backgroundImage4;
    private int pageIndex;
    private int stageIndex;
    private Image bossHpImage0;
    private Image bossHpImage1;
    private Image bossHpImage2;
    private Image bossHeadImage;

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
                        barImages[i] = null;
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
                    if (barImages[i] == null)
                        barImages[i] = loadImage("/jg_" + i + ".png");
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
                    if (stageIndex == 0)
                        backgroundImage4 = loadImage("/stage1.png");
                    else
                        backgroundImage4 = loadImage(
                                "/stage" + stageIndex + ".png");
                }
                if (stageIndex == 1 || stageIndex == 2) {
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

    private void applyFullScreen() {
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

    private static void restoreWindow() {
        try {
            if (player != null)
                player.close();
            player = null;
        } catch (Exception e) {
        }
    }
}
