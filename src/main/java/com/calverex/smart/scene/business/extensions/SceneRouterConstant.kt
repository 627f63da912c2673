/*
 * Holds the string keys the scene module shares: router target names, tags for smart type,
 * creation type, condition and armed items, and keys for extra properties passed to mini apps and
 * the scenario library. Two helpers at the end recognise mini-app sources by the shared "mini_"
 * prefix and strip it off.
 */
package com.calverex.smart.scene.business.extensions

/** 添加场景 */
const val ROUTER_ADD_SCENE = "addScene"

/** 添加场景 功能引导 */
const val ROUTER_ADD_SCENE_GUIDE = "thing_add_scene"

/** 推荐场景详情 */
const val ROUTER_RECOMMEND_DETAIL = "recommend_smart_detail"

/** 创建手动场景 */
const val ROUTER_CREATE_MANUAL = "createSmartScene"

/** 编辑手动场景 */
const val ROUTER_EDIT_MANUAL = "editScene"

/** RN页面（创建/编辑） */
const val ROUTER_RN_EDIT = "createRNSceneTask"

/** 创建本地场景 */
const val ROUTER_CREATE_LOCAL_SCENE = "createScene_allDevices"

/** 创建自动化入口 */
const val ROUTER_CREATE_AUTOMATION = "createAuto"

/** 创建自动化（预置条件） */
const val ROUTER_CREATE_AUTOMATION_WITH_CONDITION = "createAutoWithCondition"

/** 编辑自动化 */
const val ROUTER_EDIT_AUTOMATION = "editSmartScene"

/** 设备界面场景、自动化列表 */
const val ROUTER_DEVICE_SCENES = "devManualAndSmart"

/** Smart类型 - 用于手动场景 */
const val SMART_TYPE_SCENE = "scene"

/** Smart类型 - 用于自动化 */
const val SMART_TYPE_AUTO = "auto"


/** 设备选择（条件） 界面 */
const val DEVICE_CHOOSE_CONDITION = "conditionDevice"

/**
 * A condition type value, kept next to TIMER_CONDITION, which is the other condition type.
 */
const val STRUCT_CONDITION = "struct"

/** 条件类型 - 定时 */
const val TIMER_CONDITION = "schedule"

/** 创建类型 - 场景 */
const val CREATE_TYPE_SMART = "smart"

/** 创建类型 - 场景库 */
const val CREATE_TYPE_SCENARIO_LIB = "scenarioLib"

/** 创建类型 - 设备 */
const val CREATE_TYPE_DEVICE = "device"

/** 创建业务场景 */
const val ROUTER_CREATE_BIZ_SCENE = "createBizScene"

/**
 * A second business-scene router target, separate from ROUTER_CREATE_BIZ_SCENE.
 */
const val ROUTER_CREATE_BIZ_SCENE_2 = "createBizScene2"

/** Zigbee场景 */
const val ROUTER_CREATE_ZIGBEE_SCENE = "createScene"

/** 创建类型 - 业务场景（光感） */
const val CREATE_TYPE_RULE_LIGHT_TRIGGER = "ruleLightTrigger"

/**
 * Keys for the extra-property map used by light-trigger scenes; they are map keys, not router
 * targets.
 */
const val LIGHT_SCENE_MINIAPP_EXTRA_PROPERTY_KEY_SOURCE = "lightTrigger"
const val LIGHT_SCENE_MINIAPP_EXTRA_PROPERTY_KEY_TITLE = "title"
const val LIGHT_SCENE_MINIAPP_EXTRA_PROPERTY_KEY_SUBTITLE = "subtitle"
const val LIGHT_SCENE_MINIAPP_EXTRA_PROPERTY_KEY_ICON = "icon"
const val LIGHT_SCENE_MINIAPP_EXTRA_PROPERTY_KEY_ROOM = "roomID"
/**
 * Plain id keys, shared by group and device callers.
 */
const val GROUP_ID = "groupId"
const val DEVICE_ID = "devId"

/** 执行失败日志 */
const val ROUTER_LOG_EXECUTE_FAILURE = "executeFail"

/** 创建类型 - AI 动作 */
const val CREATE_TYPE_AI_ACTION = "aiAction"

/** 场景执行日志列表 */
const val ROUTER_LOG_LIST = "scene_log_list"

/** 创建类型 - 提醒 */
const val CREATE_TYPE_REMIND = "remind"

/** 创建类型 - 布防 */
const val CREATE_TYPE_ARMED = "armed"

/** 布防 - 安全条件 */
const val ARMED_SECURITY_CONDITION = "securityCondition"

/** 布防 - 告警 */
const val ARMED_ALARM = "alarm"

/** 创建类型 - 批量控制 */
const val CREATE_TYPE_BATCH_CONTROL = "batchControl"

/** 创建类型 - 延时 */
const val CREATE_TYPE_DELAY = "delay"

/** 小程序来源的统一前缀 */
const val UNIFIED_MINIAPP_PREFIX = "mini_"

/**
 * Has no mini-app prefix, so isMiniAppSource returns false for it.
 */
const val EVENT_GLOBAL_USER = "global_user_event"
/**
 * Built on the mini-app prefix, so isMiniAppSource accepts it and miniAppSourceData returns
 * "severe_weather".
 */
const val SEVERE_WEATHER = UNIFIED_MINIAPP_PREFIX + "severe_weather"
const val ENERGY = UNIFIED_MINIAPP_PREFIX + "energy"

// 场景库附加属性键
const val SCENARIO_LIB_EXTRA_PROPERTY_KEY_SCENE_ID = "sceneId"
/**
 * Key names for the scenario library extras, next to the scene id key.
 */
const val SCENARIO_LIB_EXTRA_PROPERTY_KEY_TYPE = "lightLibraryType"

/**
 * A case-sensitive prefix test, so "Mini_x" or an empty string gives false.
 */
fun isMiniAppSource(type: String) = type.startsWith(UNIFIED_MINIAPP_PREFIX)

/**
 * Returns a pair of (prefix present, type with every "mini_" removed), e.g. "mini_energy" gives
 * (true, "energy") and "energy" gives (false, "energy").
 */
fun miniAppSourceData(type: String) = isMiniAppSource(type) to type.replace(UNIFIED_MINIAPP_PREFIX, "")
